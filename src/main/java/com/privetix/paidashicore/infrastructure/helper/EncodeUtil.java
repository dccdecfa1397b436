package com.privetix.paidashicore.infrastructure.helper;

import com.privetix.framework.utils.encrypt.MD5;

public class EncodeUtil {

    /**
     * The sign is an MD5 of the user id, salt, both keys and optionally the type, so the server
     * can work it out again from the same values.
     */
    public static String md5Sign(int userId,String key ,String Vkey,int type) {

        StringBuffer sb = new StringBuffer();
        sb.append(userId);
        sb.append("SIGN_SALT_PLACEHOLDER");
        sb.append(key);
        sb.append(Vkey);
        if(type==-100){
            sb.append(type);
        }
        byte[] result = sb.toString().getBytes();
        String _sign = MD5.encode(result);
        return _sign;
    }
}
