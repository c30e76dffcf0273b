/*
 * Holds every tool's command-line values as public static fields that start at their unset
 * defaults. It also holds the long option names the tools register, the exit codes and a shared
 * parser. LoadDefaultOptionsNoCommit builds the connection and help options, and
 * LoadDefaultOptions adds the commit flag to them. Because the fields are static, the values are
 * shared by the whole JVM and keep whatever a run set until something sets them again.
 */
package com.norvoria.std;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.Options;

/**
 * The base of every tool's ProcessSpecificCLI: the option values that the tools read (strings
 * default "", flags false), their option names and the return codes. The parser takes options
 * with one or two dashes ("-all" and "--all").
 */
@SuppressWarnings("deprecation")
public class ProcessSpecCLI {

	/**
	 * Help ends with 0, the normal exit code.
	 */
	public static final int RETURNCODEHELP = 0;
	/**
	 * ConnectionManager exits with this code when the engine cannot be reached or refuses the
	 * login.
	 */
	public static final int RETURNCODECREDERROR = 1000;
	/**
	 * This is the same value as the credential error, so exit code 1000 alone does not tell
	 * whether the connection or the parameters failed. The tests expect it for refused option
	 * combinations.
	 */
	public static final int RETURNCODEPARAMERROR = 1000;

	/**
	 * BasicParser is deprecated in Commons CLI, which is what the class-level SuppressWarnings
	 * hides. Being static, one parser serves every subclass.
	 */
	protected static CommandLineParser parser = new BasicParser();

	/**
	 * Runs start in simulation with commit off. The tests expect changes to be kept only when
	 * -commit is given and otherwise only announced.
	 */
	public static boolean SIMULATE = true;
	public static boolean COMMIT = false;
	/**
	 * Starts false, before any filter option is seen.
	 */
	public static boolean IS_FILTERS = false;

	// Search and filters
	public static String NAME = "";
	/**
	 * Each filter starts as the empty string, its unset value. Given values are patterns, such as
	 * "LOGIN.W.*" or "Win.*" in the tests.
	 */
	public static String F_NAME = "";
	public static String F_TITLE = "";
	public static String F_TYPE = "";
	public static String F_FOLDER = "";
	public static String F_ARCHIVE1 = "";
	public static String F_ARCHIVE2 = "";
	public static String F_VARATYPE = "";
	/**
	 * Holds a list literal of three patterns, for example ['WIN.*','WINDOWS','.*ADMIN.*'] in the
	 * tests.
	 */
	public static String F_LOGINCONTAINS = "";
	public static String F_CLIENT = "";
	public static String F_HOST = "";
	public static String F_PLATFORM = "";
	public static String F_QUEUE = "";
	public static String F_RUNTIME = "";
	public static String F_STARTTYPE = "";
	public static String F_STATUS = "";
	public static String F_USERNAME = "";
	public static String F_LOGIN = "";
	public static String F_STARTTIME = "";
	public static String F_ENDTIME = "";
	public static String F_RANGESTARTTIME = "";
	public static String F_RANGEENDTIME = "";

	// Displays
	public static boolean D_ATTRIBUTES = false;
	/**
	 * Display flags start false and stay so unless their d_ option is given.
	 */
	public static boolean D_HEADER = false;
	public static boolean D_SPECIFIC = false;
	public static boolean D_LOGINS = false;
	public static boolean D_SHOW_PROMPTS = false;

	// Updates
	public static String U_TITLE = "";
	/**
	 * U_TITLE, U_ARCH1 and U_ARCH2 hold a pair of old and new text. In the tests ['Database','DB']
	 * turns the title "Database logins" into "DB logins", and [DBA,DBX] turns archive key DBA into
	 * DBX.
	 */
	public static String U_ARCH1 = "";
	public static String U_ARCH2 = "";
	public static boolean U_RESTORE_PREVIOUS = false;
	/**
	 * -1 marks that no version was given; it is not itself a version number, and
	 * Versions.restorePreviousVersion sends 0 instead.
	 */
	public static int U_RESTORE_VERSION = -1;
	public static String O_REG_NAME = "";
	public static String O_PAT_NAME = "";
	public static String U_STORAGE_ADD = "";
	public static String U_STORAGE_UPDATE = "";
	public static String U_STORAGE_DELETE = "";
	public static String U_VARA_SQL_CONNECTION = "";
	public static String U_VARA_SQL_LOGIN = "";
	public static String U_VARA_SQL_STATEMENT = "";
	public static String U_VARA_SQL_RESULT_FORM = "";
	public static String U_VARA_SQL_APPLY_LOGIN = "";
	public static String U_VARA_SQL_ADD_SEC_PARM = "";
	public static String U_VARA_SQL_DEL_SEC_PARM = "";
	public static String U_VARA_SQL_UPD_SEC_PARM = "";
	/**
	 * Login updates hold list literals of four fields (host, host type, login and password), as in
	 * ['*','WINDOWS','ADMIN2','pw']. In the tests that "*" is stored as an empty host.
	 */
	public static String U_ADD_LOGIN = "";
	public static String U_DEL_LOGIN = "";
	/**
	 * SRC holds patterns that select entries, and TRG the new values, where an empty field keeps
	 * the old one. For example, ['WIN01','WINDOWS','.*'] with ['','','SVC','s3'] gives login SVC
	 * and password s3 on host WIN01.
	 */
	public static String U_UPD_LOGIN_SRC = "";
	public static String U_UPD_LOGIN_TRG = "";
	public static String U_SUBMIT_PROMPTS = "";
	public static String U_ADD_COMMENT = "";
	/**
	 * -1 marks that no status was given.
	 */
	public static int U_MOD_STATUS = -1;
	public static boolean U_CANCEL_TASK = false;
	public static boolean U_DEACTIVATE_TASK = false;
	public static boolean U_NOWAIT_STATUS = false;
	public static boolean U_RESTART_TASK = false;
	public static boolean U_STOP_TASK = false;

	// System overview (004)
	public static boolean S_SERVLIST = false;
	/**
	 * Each list flag starts false. The matching option names below are plain words such as
	 * "servers" and "users".
	 */
	public static boolean S_USERLIST = false;
	public static boolean S_AGENTLIST = false;
	public static boolean S_CACHELIST = false;
	public static boolean S_CLIENTLIST = false;
	public static boolean S_QUARANTINELIST = false;
	public static boolean S_QUEUELIST = false;
	/**
	 * Empty means no file name was given.
	 */
	public static String S_FILEOVERRIDE = "";

	// Option names
	public static final String L_NAME = "name";
	/**
	 * Names are written without dashes, as Options expects them.
	 */
	public static final String L_F_NAME = "f_name";
	public static final String L_F_TITLE = "f_title";
	public static final String L_F_TYPE = "f_type";
	public static final String L_F_FOLDER = "f_folder";
	public static final String L_F_ARCHIVE1 = "f_archive1";
	public static final String L_F_ARCHIVE2 = "f_archive2";
	public static final String L_F_VARATYPE = "f_varatype";
	public static final String L_F_LOGINCONTAINS = "f_logincontains";
	public static final String L_F_CLIENT = "f_client";
	public static final String L_F_HOST = "f_host";
	public static final String L_F_PLATFORM = "f_platform";
	public static final String L_F_QUEUE = "f_queue";
	public static final String L_F_RUNTIME = "f_runtime";
	public static final String L_F_STARTTYPE = "f_starttype";
	public static final String L_F_STATUS = "f_status";
	public static final String L_F_USERNAME = "f_username";
	public static final String L_F_LOGIN = "f_login";
	public static final String L_F_STARTTIME = "f_starttime";
	public static final String L_F_ENDTIME = "f_endtime";
	public static final String L_F_RANGESTARTTIME = "f_rangestarttime";
	public static final String L_F_RANGEENDTIME = "f_rangeendtime";
	public static final String L_D_ATTRIBUTES = "d_attributes";
	public static final String L_D_HEADER = "d_header";
	public static final String L_D_SPECIFIC = "d_specific";
	public static final String L_D_LOGINS = "d_logins";
	public static final String L_D_SHOW_PROMPTS = "d_show_prompts";
	public static final String L_U_TITLE = "u_title";
	public static final String L_U_ARCH1 = "u_arch1";
	public static final String L_U_ARCH2 = "u_arch2";
	public static final String L_U_RESTORE_PREVIOUS = "u_restore_previous";
	public static final String L_U_RESTORE_VERSION = "u_restore_version";
	public static final String L_O_REG_NAME = "o_reg_name";
	public static final String L_O_PAT_NAME = "o_pat_name";
	public static final String L_U_STORAGE_ADD = "u_storage_add";
	public static final String L_U_STORAGE_UPDATE = "u_storage_update";
	public static final String L_U_STORAGE_DELETE = "u_storage_delete";
	public static final String L_U_VARA_SQL_CONNECTION = "u_vara_sql_connection";
	public static final String L_U_VARA_SQL_LOGIN = "u_vara_sql_login";
	public static final String L_U_VARA_SQL_STATEMENT = "u_vara_sql_statement";
	public static final String L_U_VARA_SQL_RESULT_FORM = "u_vara_sql_result_form";
	public static final String L_U_VARA_SQL_APPLY_LOGIN = "u_vara_sql_apply_login";
	public static final String L_U_VARA_SQL_ADD_SEC_PARM = "u_vara_sql_add_sec_parm";
	public static final String L_U_VARA_SQL_DEL_SEC_PARM = "u_vara_sql_del_sec_parm";
	public static final String L_U_ADD_LOGIN = "u_add_login";
	public static final String L_U_DEL_LOGIN = "u_del_login";
	public static final String L_U_UPD_LOGIN_SRC = "u_upd_login_src";
	public static final String L_U_UPD_LOGIN_TRG = "u_upd_login_trg";
	public static final String L_U_SUBMIT_PROMPTS = "u_submit_prompts";
	public static final String L_U_ADD_COMMENT = "u_add_comment";
	public static final String L_U_MOD_STATUS = "u_mod_status";
	public static final String L_U_CANCEL_TASK = "u_cancel_task";
	public static final String L_U_DEACTIVATE_TASK = "u_deactivate_task";
	public static final String L_U_NOWAIT_STATUS = "u_nowait_status";
	public static final String L_U_RESTART_TASK = "u_restart_task";
	public static final String L_U_STOP_TASK = "u_stop_task";
	/**
	 * The system overview options drop the prefix, for example "servers" rather than "s_servlist".
	 */
	public static final String L_S_SERVLIST = "servers";
	public static final String L_S_USERLIST = "users";
	public static final String L_S_AGENTLIST = "agents";
	public static final String L_S_CACHELIST = "cache";
	public static final String L_S_CLIENTLIST = "clients";
	public static final String L_S_QUARANTINELIST = "quarantine";
	public static final String L_S_QUEUELIST = "queues";
	public static final String L_S_SYSOVERVIEW = "all";
	public static final String L_S_FILEOVERRIDE = "file";

	/** The standard options, help and commit. */
	public Options LoadDefaultOptions() {
		return LoadDefaultOptionsNoCommit().addOption("commit", false, HelpLabels.COMMIT);
	}

	/** The standard options and help, for a tool that changes nothing in the engine. */
	public Options LoadDefaultOptionsNoCommit() {
		// A new Options is built on each call, so a caller can add its own options without
		// changing the set another call returned.
		Options options = new Options();
		// MANDATORY and the other labels are only text in the help description; the options are
		// not set as required in Options itself.
		options.addOption("host", true, HelpLabels.MANDATORY + HelpLabels.STD_UPDATE + "Engine host.");
		options.addOption("port", true, HelpLabels.MANDATORY + HelpLabels.INT_UPDATE + "Engine port.");
		options.addOption("client", true, HelpLabels.MANDATORY + HelpLabels.INT_UPDATE + "Client.");
		options.addOption("login", true, HelpLabels.MANDATORY + HelpLabels.STD_UPDATE + "Login.");
		options.addOption("dept", true, HelpLabels.MANDATORY + HelpLabels.STD_UPDATE + "Department.");
		options.addOption("pass", true, HelpLabels.MANDATORY + HelpLabels.STD_UPDATE + "Password.");
		options.addOption("lang", true, HelpLabels.OPTIONAL + HelpLabels.STD_UPDATE + "Language (default: E).");
		// The properties file names the same keys as the connection options above.
		options.addOption("connfile", true, HelpLabels.OPTIONAL + HelpLabels.STD_UPDATE + "Properties file with the keys host, port, client, login, dept, pass, lang.");
		options.addOption("skipversion", false, HelpLabels.OPTIONAL + HelpLabels.NO_UPDATE + "Skip the check of the minimum engine version.");
		// "h" takes no argument.
		options.addOption("h", false, HelpLabels.OPTIONAL + HelpLabels.NO_UPDATE + HelpLabels.DISPLAY_HELP);
		return options;
	}
}
