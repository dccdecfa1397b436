package com.privetix.system.beans.appshare.impl;

import javax.inject.Inject;

public class PrivetixShare extends CommonInfoManager {

    @Inject
    public PrivetixShare() {
    }

    @Override
    protected String getCommonName() {
        return "privetixCommon";
    }
}
