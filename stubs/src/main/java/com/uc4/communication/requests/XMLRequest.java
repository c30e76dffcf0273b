package com.uc4.communication.requests;

import org.json.simple.JSONObject;

/** AE stand-in: a request, run by the stand-in's Connection against the engine file's data. */
public abstract class XMLRequest {

	private MessageBox messageBox;

	/** The reason of a refused request, or null. */
	public MessageBox getMessageBox() {
		return messageBox;
	}

	protected void refuse(String reason) {
		messageBox = new MessageBox(reason);
	}

	/** Runs on the engine data; returns true when it changed the data, which is then written back. */
	public abstract boolean execute(JSONObject engine);
}
