package com.uc4.api;

/** AE stand-in: the name of an object of the engine. */
public class UC4ObjectName {

	private final String name;

	public UC4ObjectName(String name) {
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
