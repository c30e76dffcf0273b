package com.norvoria.objects;

import com.uc4.communication.Connection;

/**
 * Gives the tools the engine's requests, grouped by what they work on. With verbose on, each
 * request is named on the output before it is sent.
 */
public class ObjectBroker {

	public final AutomationEngine automationEngine;
	public final ActivityWindow activityWindow;
	public final Common common;
	public final Searches searches;
	public final Folders folders;
	public final Storages storages;
	public final Versions versions;
	public final Users users;
	public final Agents agents;
	public final Clients clients;
	public final Queues queues;

	public ObjectBroker(Connection conn, boolean verbose) {
		automationEngine = new AutomationEngine(conn, verbose);
		activityWindow = new ActivityWindow(conn, verbose);
		common = new Common(conn, verbose);
		searches = new Searches(conn, verbose);
		folders = new Folders(conn, verbose);
		storages = new Storages(conn, verbose);
		versions = new Versions(conn, verbose);
		users = new Users(conn, verbose);
		agents = new Agents(conn, verbose);
		clients = new Clients(conn, verbose);
		queues = new Queues(conn, verbose);
	}
}
