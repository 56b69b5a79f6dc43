package com.bririrex.game.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class SGMoneyUtils {
	/**
	 * <p>
	 * 通过该类，完全避免了精度问题，因为它不是真的对钱进行加减乘除操作，只是包了下BigDecimal，提供通过“分”创建“钱”，或提供乘除法操作、
	 * 提供减法操作、提供通过“分”或“元”或“浮点类型字符串形式”获得计价单位的功能。
	 * </p>
	 * <p>
	 * 此类用“分”单位的BigDecimal进行内部存储
	 * </p>
	 * 
	 */
	private BigDecimal amount;

	public static SGMoneyUtils createFromRMBFen(BigDecimal rmbFen) {
		return new SGMoneyUtils(rmbFen);
	}

	public static SGMoneyUtils createFromRMBYuan(BigDecimal rmbYuan) {
		// Yuan are stored as fen. For example, 1.5 yuan becomes 150.0 fen, and the scale of the
		// input carries over.
		return new SGMoneyUtils(rmbYuan.multiply(new BigDecimal(100)));
	}

	private SGMoneyUtils(BigDecimal rmbFen) {
		amount = rmbFen;
	}

	/**
	 * 面值被除数字
	 * 
	 * @param divisor
	 */
	public SGMoneyUtils divide(BigDecimal divisor) {
		// This is exact division, so it throws ArithmeticException when the quotient does not
		// terminate, for example 100 fen divided by 3.
		return new SGMoneyUtils(amount.divide(divisor));
	}

	/**
	 * 该过程是：自己除以被除数，获得单价 即：SGMoneyUtils表示的钱，出以params，是每个params的单价
	 * 
	 * @param params
	 * @return
	 */
	public BigDecimal divide(SGMoneyUtils params) {
		// This keeps two decimal places: 1000 / 3 gives 333.33. With HALF_DOWN, ties round toward
		// zero.
		return amount.divide(params.amount, 2, RoundingMode.HALF_DOWN);
	}

	public SGMoneyUtils multiply(BigDecimal multiplicand) {
		return new SGMoneyUtils(this.amount.multiply(multiplicand));
	}

	/**
	 * 该方法，是减去对应的单位面值
	 * 
	 * @param subtrahend
	 */
	public SGMoneyUtils substract(BigDecimal subtrahend) {
		return new SGMoneyUtils(amount.subtract(subtrahend));
	}

	public BigDecimal valueOfRMBFen() {
		return amount;
	}

	public BigDecimal valueOfRMBYuan() {
		// Dividing by 100 always terminates, so exact division cannot throw here: 150 fen gives
		// 1.5.
		return amount.divide(new BigDecimal(100));
	}

	/**
	 * 得到浮点数字符串形式的“元”
	 * 
	 * @return
	 */
	public String valueOfRMBYuanAsFloatString() {
		// The value goes through float (about 7 significant digits) before two-decimal formatting,
		// so 1.5 gives "1.50". The separator follows the default locale.
		return String.format("%.2f", Float.valueOf(valueOfRMBYuan()
				.floatValue()));
	}
}
