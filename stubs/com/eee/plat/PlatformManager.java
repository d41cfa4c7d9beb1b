// Stand-in for the platform's state: the signed-in member, set by the EFun SDK stand-in's sign-in.
package com.eee.plat;

public class PlatformManager {
    private static final PlatformManager INSTANCE = new PlatformManager();
    private static final Member NOBODY = new Member("", "", "");

    private Member mMember = NOBODY;

    public static PlatformManager getInstance() {
        return INSTANCE;
    }

    /** The signed-in member; one with empty fields when nobody is signed in. */
    public Member getMember() {
        return mMember;
    }

    public void setMember(Member member) {
        mMember = member != null ? member : NOBODY;
    }

    public static class Member {
        private final String uid;
        private final String sign;
        private final String timestamp;

        public Member(String uid, String sign, String timestamp) {
            this.uid = uid;
            this.sign = sign;
            this.timestamp = timestamp;
        }

        public String getUid() {
            return uid;
        }

        public String getSign() {
            return sign;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
