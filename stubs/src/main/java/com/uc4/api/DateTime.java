package com.uc4.api;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/** AE stand-in: a point in time, written "yyyy-MM-dd HH:mm:ss" in the engine file. */
public class DateTime implements Comparable<DateTime> {

	private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private final LocalDateTime value;

	public DateTime(String text) {
		value = LocalDateTime.parse(text, FORMAT);
	}

	public DateTime(int year, int month, int day, int hour, int minute, int second) {
		value = LocalDateTime.of(year, month, day, hour, minute, second);
	}

	private DateTime(LocalDateTime value) {
		this.value = value;
	}

	public static DateTime now() {
		return new DateTime(LocalDateTime.now().withNano(0));
	}

	public int getYear() { return value.getYear(); }
	public int getMonth() { return value.getMonthValue(); }
	public int getDay() { return value.getDayOfMonth(); }
	public int getHour() { return value.getHour(); }
	public int getMinute() { return value.getMinute(); }
	public int getSecond() { return value.getSecond(); }

	@Override
	public int compareTo(DateTime other) {
		return value.compareTo(other.value);
	}

	@Override
	public String toString() {
		return value.format(FORMAT);
	}
}
