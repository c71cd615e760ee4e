/*
 * Carries a reply made of status, msg and unauthorized strings and one AccountManagerData payload,
 * which holds a manager's nickname, head image URL, mobile number, declaration text and is_AM
 * value. Every field is a plain String or object reference with no validation, so any of them may
 * be null. The setters simply replace the stored reference. The payload class is an inner class,
 * so each payload instance is bound to an enclosing AccountManagerInfo.
 */
package com.calribex.moudle.bean;

/**
 * 个人中心--客户经理信息
 *
 */
public class AccountManagerInfo {

    /**
     * status
     */
    private String status;
    /**
     * msg
     */
    private String msg;

    /**
     * data
     */
    private AccountManagerData data;
    /**
     * unauthorized
     */
    private String unauthorized;

    public AccountManagerInfo() {
    }


    /**
     * Arguments are stored as given, in the order status, msg, data, unauthorized. Three of them
     * are Strings, so a call that swaps those three still compiles, and callers must keep this
     * order.
     */
    public AccountManagerInfo(String status, String msg, AccountManagerData data, String unauthorized) {
        this.status = status;
        this.msg = msg;
        this.data = data;
        this.unauthorized = unauthorized;
    }

    public AccountManagerData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public String getUnauthorized() {
        return unauthorized;
    }

    public void setData(AccountManagerData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUnauthorized(String unauthorized) {
        this.unauthorized = unauthorized;
    }

    /**
     * Builds the text by concatenation, so null fields print as the word null and data prints
     * through AccountManagerData.toString. With status "1", msg "ok" and nothing else set, the
     * result is AccountManagerInfo{status='1', msg='ok', data=null, unauthorized='null'}.
     */
    @Override
    public String toString() {
        return "AccountManagerInfo{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", unauthorized='" + unauthorized + '\'' +
                '}';
    }

    /**
     * Declared without static, so creating one needs an enclosing instance, for example info.new
     * AccountManagerData(). Each instance also keeps a hidden reference to that outer object.
     */
    public class AccountManagerData {

        private String aM_NickName;
        private String aM_HeadImgUrl;
        private String aM_Mobile;
        private String aM_Declaration;
        private String is_AM;



        /**
         * All five arguments are Strings stored in this order, so the compiler does not catch a
         * swapped argument.
         */
        public AccountManagerData(String aM_NickName, String aM_HeadImgUrl, String aM_Mobile, String aM_Declaration, String is_AM) {
            this.aM_NickName = aM_NickName;
            this.aM_HeadImgUrl = aM_HeadImgUrl;
            this.aM_Mobile = aM_Mobile;
            this.aM_Declaration = aM_Declaration;
            this.is_AM = is_AM;
        }

        public AccountManagerData(){}

        public String getIs_AM() {
            return is_AM;
        }

        public String getaM_Declaration() {
            return aM_Declaration;
        }

        public String getaM_HeadImgUrl() {
            return aM_HeadImgUrl;
        }

        public String getaM_Mobile() {
            return aM_Mobile;
        }

        public String getaM_NickName() {
            return aM_NickName;
        }

        public void setIs_AM(String is_AM) {
            this.is_AM = is_AM;
        }

        public void setaM_Declaration(String aM_Declaration) {
            this.aM_Declaration = aM_Declaration;
        }

        public void setaM_HeadImgUrl(String aM_HeadImgUrl) {
            this.aM_HeadImgUrl = aM_HeadImgUrl;
        }

        public void setaM_Mobile(String aM_Mobile) {
            this.aM_Mobile = aM_Mobile;
        }

        public void setaM_NickName(String aM_NickName) {
            this.aM_NickName = aM_NickName;
        }

        @Override
        public String toString() {
            return "AccountManagerData{" +
                    "aM_NickName='" + aM_NickName + '\'' +
                    ", aM_HeadImgUrl='" + aM_HeadImgUrl + '\'' +
                    ", aM_Mobile='" + aM_Mobile + '\'' +
                    ", aM_Declaration='" + aM_Declaration + '\'' +
                    ", is_AM='" + is_AM + '\'' +
                    '}';
        }
    }
}
