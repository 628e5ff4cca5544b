/*
 * Writes the decimal digits of a non-negative int right to left, ending just before from, and
 * returns the index of the first digit. For example, 305 with from 5 fills indices 2..4 and
 * returns 2.
 */
package com.melverio.game.utils;

public class DigitUtil {

	public static int intToDigits(int number, int[] buffer, int from) {
		// Numbers below 10 are handled apart so that 0 still yields one digit; the loop would
		// write none.
		if (number >= 10) {
			int digit;
			while (number > 0) {
				digit = number % 10;
				from--;
				buffer[from] = digit;
				number /= 10;
			}
			return from;
		} else {
			from--;
			buffer[from] = number;
			return from;
		}
	}

	public static int intToDigits(int number, int[] buffer) {
		return intToDigits(number, buffer, buffer.length);
	}
	
	
	public static int intToChar(int number, char[] buffer, int from) {
		if (number >= 10) {
			int digit;
			while (number > 0) {
				digit = number % 10;
				from--;
				// This stores characters '0'..'9' instead of digit values.
				buffer[from] = (char) (digit + '0');
				number /= 10;
			}
			return from;
		} else {
			from--;
			buffer[from] = (char) ('0' + number);
			return from;
		}
	}

	public static int intToChar(int number, char[] buffer) {
		return intToChar(number, buffer, buffer.length);
	}
}
