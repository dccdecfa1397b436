/*
 * Signal request with no type, payload or fields of its own.
 */
package com.privetix.paidashi.application.event;

import com.privetix.framework.mvc.core.AbsRequest;

public class RefreshUploadTaskNum extends AbsRequest {
    public RefreshUploadTaskNum(){
        super();
    }
}
