/*
 * Prints parts of VARA, STORAGE and LOGIN objects on standard output as tab-indented " -- " lines.
 * Header and SQL lines go through private helpers, so VARA and STORAGE headers print alike, and
 * plain and secure SQL settings print alike.
 */
package com.norvoria.std;

import com.uc4.api.objects.Login;
import com.uc4.api.objects.LoginDefinition;
import com.uc4.api.objects.ResourceItem;
import com.uc4.api.objects.Storage;
import com.uc4.api.objects.UC4Object;
import com.uc4.api.objects.Variable;
import com.uc4.api.objects.VariableSQL;

/** Prints what objects hold. */
public class ObjectUtils {

	public static void displayVARAAttr(Variable var) {
		System.out.println("\t -- Attributes: [ Source: " + var.attributes().getSource() + " | Data Type: " + var.attributes().getDataType() + " ]");
	}

	public static void displayVARAHeader(Variable var) {
		displayHeader(var);
	}

	public static void displayVarSQLSpec(Variable var) {
		displaySql(var.sql());
	}

	/**
	 * Prints the same settings as plain SQL, then each of its parameters, by iterating the
	 * sqlSecure object.
	 */
	public static void displayVarSECSQLSpec(Variable var) {
		displaySql(var.sqlSecure());
		for (String parameter : var.sqlSecure()) {
			System.out.println("\t -- SEC SQL Parameter: " + parameter);
		}
	}

	public static void displaySTORAGEHeader(Storage store) {
		displayHeader(store);
	}

	public static void displaySTORAGESpec(Storage store) {
		for (ResourceItem item : store) {
			System.out.println("\t -- Entry: [ " + item.getName() + " | " + item.getType() + " | Version: " + item.getVersion() + " | Size: " + item.getSize() + " ]");
		}
	}

	/** The entries of a LOGIN object, passwords masked; "*" stands for any host. */
	public static void displayLoginPAttr(Login login) {
		for (LoginDefinition definition : login) {
			// An empty host name prints as "*", so an entry with host "" shows as [ * , WINDOWS ,
			// ADMIN , ********** ] in the tests.
			String host = definition.getHost().getName().equals("") ? "*" : definition.getHost().getName();
			// The password is never read, and every entry prints the same fixed mask.
			System.out.println("\t -- Login Entry: [ " + host + " , " + definition.getHostType() + " , " + definition.getLoginInfo() + " , ********** ]");
		}
	}

	private static void displayHeader(UC4Object obj) {
		System.out.println("\t -- Header: [ Title: " + obj.header().getTitle() + " | Archive Key 1: " + obj.header().getArchiveKey1()
				+ " | Archive Key 2: " + obj.header().getArchiveKey2() + " ]");
	}

	private static void displaySql(VariableSQL sql) {
		System.out.println("\t -- SQL: [ Connection: " + sql.getConnection() + " | Login: " + sql.getLogin() + " | Result Format: "
				+ sql.getResultFormat() + " | Apply User Login: " + (sql.isApplyUserLogin() ? "Y" : "N") + " ]");
		System.out.println("\t -- SQL Statement: " + sql.getSqlStatement());
	}
}
