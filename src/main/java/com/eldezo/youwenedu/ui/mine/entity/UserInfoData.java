/*
 * Response envelope whose data gives the mobile number, email address and numeric member id found
 * for an account. The getters return fields as parsed, so any of them is null or 0 when the
 * response omits it.
 */
package com.eldezo.youwenedu.ui.mine.entity;

/** 找回密码时按账号查到的会员联系方式返回。 */
public class UserInfoData {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String mobile;
        private String email;
        private int memberId;

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public int getMemberId() {
            return memberId;
        }
    }
}
