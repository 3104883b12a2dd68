/*
 * Shared enums for run mode, server environment and card type; CardType pairs each constant with
 * its text value.
 */
package com.chinaums.mpos;

public class Const {

	public enum Mode {
		CURRENT, DEBUG
	}

	public enum Environment {
		TEST, PRE_PRODUCTION, PRODUCTION
	}

	public enum CardType {
		BANKCARD("BANKCARD");

		private final String value;

		CardType(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}
}
