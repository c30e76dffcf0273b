package com.uc4.api;

/** AE stand-in: the name of a host (an agent); empty for any host. */
public class UC4HostName {

	private final String name;

	public UC4HostName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
