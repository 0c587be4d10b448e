/*
 * Login response envelope: a code, a message and a data object holding the token, agency and
 * member details and a list of nodes. Only NodesBean implements Serializable, so node objects can
 * go through Java object serialization while the enclosing DataBean and LoginData cannot.
 */
package com.eldezo.youwenedu.ui.mine.entity;

import java.io.Serializable;
import java.util.List;

/** 登录返回：token、机构信息和会员的科目列表（科目列表经 PrefUtils.setObject 序列化保存）。 */
public class LoginData {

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

        /**
         * Every value comes from the response. The class offers getters only, so nothing here can
         * refresh or clear the token.
         */
        private String token;
        private String playerLogo;
        private String memberAccount;
        private String memberName;
        private String contactel;
        private String wechatQrCode;
        private String webLogo;
        private String agencyName;
        private List<NodesBean> nodes;

        public String getToken() {
            return token;
        }

        public String getPlayerLogo() {
            return playerLogo;
        }

        public String getMemberAccount() {
            return memberAccount;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getContactel() {
            return contactel;
        }

        public String getWechatQrCode() {
            return wechatQrCode;
        }

        public String getWebLogo() {
            return webLogo;
        }

        public String getAgencyName() {
            return agencyName;
        }

        public List<NodesBean> getNodes() {
            return nodes;
        }

        /**
         * No serialVersionUID is declared, so Java computes one from the class shape. Adding,
         * removing or retyping fields can make bytes written earlier fail to read back, with an
         * InvalidClassException.
         */
        public static class NodesBean implements Serializable {

            private int nodeId;
            private String nodeName;

            public int getNodeId() {
                return nodeId;
            }

            public String getNodeName() {
                return nodeName;
            }
        }
    }
}
