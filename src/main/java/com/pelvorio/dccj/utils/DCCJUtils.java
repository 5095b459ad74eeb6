package com.pelvorio.dccj.utils;

import java.util.regex.Pattern;

public class DCCJUtils {

    /**
     * 手机号码
     */
    public static final String REGEX_MOBILE = "((13[0-9])|(14[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}";
    /**
     * 验证码
     */
    public static final String REGEX_VERIFYCODE = "\\d{4,8}";
    /**
     * 密码
     */
    public static final String REGEX_PASSWORD = "[\\d\\D]{7,23}";

    /**
     * 车牌号
     */
    public static final String REGEX_CAR_NO = "[a-zA-Z0-9]{5}";

    /**
     * 发动机号码
     */
    public static final String REGEX_VIN_NO = "[a-zA-Z0-9]{6,20}";

    /**
     * 校验手机号码
     *
     * @param mobile 手机号码
     * @return true：通过，fasle：不通过
     */
    public static boolean isPhoneNumber(final String mobile) {
        return Pattern.matches(REGEX_MOBILE, mobile);
    }

    /**
     * 校验验证码
     *
     * @param verifyCode 验证码
     * @return true：通过，fasle：不通过
     */
    public static boolean isConfirmCode(final String verifyCode) {
        return Pattern.matches(REGEX_VERIFYCODE, verifyCode);
    }

    /**
     * 检验密码
     *
     * @param password 密码
     * @return true：通过，fasle：不通过
     */
    public static boolean isLegalPassword(final String password) {
        return Pattern.matches(REGEX_PASSWORD, password);
    }


    /**
     * 校验车牌号
     *
     * @param plateNumber 车牌号
     * @return true：通过，fasle：不通过
     */
    public static boolean isLegalPlateNumber(final String plateNumber) {
        return Pattern.matches(REGEX_CAR_NO, plateNumber);
    }

    /**
     * 校验发动机号
     *
     * @param engineNumber 发动机号
     * @return true：通过，fasle：不通过
     */
    public static boolean isLegalengineNumber(final String engineNumber) {
        return Pattern.matches(REGEX_VIN_NO, engineNumber);
    }
}
