package com.uc4.communication.requests;

/** AE stand-in: the engine's answer to a refused request. */
public class MessageBox {

	private final String text;

	public MessageBox(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
