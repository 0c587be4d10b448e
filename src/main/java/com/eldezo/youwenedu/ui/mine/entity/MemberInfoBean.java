/*
 * Member profile response: a code, a message and a data object with account, names, avatar URL,
 * numeric member id, mobile number and sex code. Fields are private with getters only, so they are
 * set only by reflective parsing and default to null or 0 when absent.
 */
package com.eldezo.youwenedu.ui.mine.entity;

/** 会员资料返回；sex 0 女、1 男。 */
public class MemberInfoBean {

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

        private String memberAccount;
        private String memberName;
        private String headImg;
        private String nickName;
        private int memberId;
        private String mobile;
        /**
         * A missing sex key leaves 0, which reads the same as an explicit 0.
         */
        private int sex;

        public String getMemberAccount() {
            return memberAccount;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNickName() {
            return nickName;
        }

        public int getMemberId() {
            return memberId;
        }

        public String getMobile() {
            return mobile;
        }

        public int getSex() {
            return sex;
        }
    }
}
