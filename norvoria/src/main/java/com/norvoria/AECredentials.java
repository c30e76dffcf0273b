package com.norvoria;

/**
 * The standard connection values of a tool: engine host and port, client, login, department,
 * password and language.
 */
public class AECredentials {

	final String host;
	final int port;
	final int client;
	final String login;
	final String dept;
	final String pass;
	final char lang;

	public AECredentials(String host, int port, int client, String login, String dept, String pass, char lang) {
		this.host = host;
		this.port = port;
		this.client = client;
		this.login = login;
		this.dept = dept;
		this.pass = pass;
		this.lang = lang;
	}
}
