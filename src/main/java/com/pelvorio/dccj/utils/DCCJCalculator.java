/*
 * Works out how much of a spend amount counts as yield, taking the money from a list of accounts
 * in list order. Each account earns simple interest at its annual rate for the days since its
 * recharge date, capped at one year. If the accounts together cannot cover the amount, it throws.
 */
package com.pelvorio.dccj.utils;

import android.annotation.SuppressLint;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class DCCJCalculator {

    /**
     * 计算收益金额
     *
     * @param lstCaijinAccount 财金账户信息
     * @param consumeAmount    消费金额
     * @return 收益金额
     */
    @SuppressLint("SimpleDateFormat")
    public static BigDecimal calcYieldAmount(List<Map<String, String>> lstCaijinAccount, BigDecimal consumeAmount) {

        // A null or empty account list is treated like a shortfall and gets the same exception.
        if ((lstCaijinAccount == null) || lstCaijinAccount.isEmpty()) {
            throw new RuntimeException("余额不足！~");
        }

        BigDecimal yieldAmount = new BigDecimal(0);
        SimpleDateFormat yMd = new SimpleDateFormat("yyyy-MM-dd");

        try {
            for (Map<String, String> caijin : lstCaijinAccount) {
                // Each account map must hold yieldRate, rechargeDate as yyyy-MM-dd, and
                // surplusAmount as decimal strings.
                @SuppressWarnings("ConstantConditions") BigDecimal yieldRate = new BigDecimal(caijin.get("yieldRate"));
                Calendar rechargeDateCld = Calendar.getInstance();
                rechargeDateCld.setTime(yMd.parse(caijin.get("rechargeDate")));
                Calendar nowCld = Calendar.getInstance();
                // Whole days since recharge; the integer division drops any partial day.
                long days = (nowCld.getTimeInMillis() - rechargeDateCld.getTimeInMillis()) / (24 * 60 * 60 * 1000);
                if (days >= 365) {
                    days = 365;
                }
                // Converts the annual percent rate into the rate earned so far; for example, a
                // rate of 3.65 over 100 days gives 3.65 × 100 / 36500 = 0.01.
                yieldRate = yieldRate.multiply(new BigDecimal(days)).divide(new BigDecimal(36500), 8, RoundingMode.CEILING);
                @SuppressWarnings("ConstantConditions") BigDecimal surplusAmount = new BigDecimal(caijin.get("surplusAmount"));
                BigDecimal surplusYieldAmount = surplusAmount.multiply(yieldRate);
                BigDecimal surplusRealAmount = surplusAmount.add(surplusYieldAmount);
                if (surplusRealAmount.compareTo(consumeAmount) >= 0) {
                    // When this account covers the rest, only the interest share of the amount
                    // taken counts: spending 505 at rate 0.01 adds 505 × 0.01 / 1.01 = 5.
                    yieldAmount = yieldAmount.add(consumeAmount.multiply(yieldRate).divide(yieldRate.add(new BigDecimal(1)), 8, RoundingMode.CEILING));
                    consumeAmount = new BigDecimal(0);
                    break;
                } else {
                    yieldAmount = yieldAmount.add(surplusYieldAmount);
                    // Otherwise the whole balance plus its interest is used up; for example, 1000
                    // at 0.01 covers 1010, so a spend of 2000 leaves 990 for the next account and
                    // adds 10 yield.
                    consumeAmount = consumeAmount.subtract(surplusRealAmount);
                }
            }
        } catch (ParseException e) {
            // A bad date stops the loop, so any amount still left over triggers the shortfall
            // exception below.
            e.printStackTrace();
        }

        if (consumeAmount.compareTo(new BigDecimal(0)) > 0) {
            throw new RuntimeException("余额不足！~");
        }

        return yieldAmount;
    }

}
