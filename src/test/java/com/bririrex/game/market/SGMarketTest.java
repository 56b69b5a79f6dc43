/*
 * getCardChannel picks a card channel from the lengths of the card number and password alone: the
 * helper fills them with repeated '1' and '2' digits. Lengths 16 and 17, 16 and 21, 17 and 18, or
 * 10 and 8 give "0", 15 and 19 give "1", 19 and 18 give "2".
 */
package com.bririrex.game.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SGMarketTest {
	private static String card(int snLength, int passLength) {
		return SGMarket.instance().getCardChannel("1".repeat(snLength), "2".repeat(passLength));
	}

	@Test
	public void theCardChannelFollowsTheLengthsOfNumberAndPassword() {
		assertEquals("0", card(16, 17));
		assertEquals("0", card(16, 21));
		assertEquals("0", card(17, 18));
		assertEquals("0", card(10, 8));
		assertEquals("1", card(15, 19));
		assertEquals("2", card(19, 18));
		// A pair outside those rules gives null, such as 16 and 18, next to 16 and 17, which gives
		// "0".
		assertNull(card(16, 18));
	}
}
