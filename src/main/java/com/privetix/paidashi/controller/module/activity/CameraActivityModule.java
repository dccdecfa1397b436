/*
 * Supplies a new OrientationRecoder on each call, with no dependencies.
 */
package com.privetix.paidashi.controller.module.activity;

import com.privetix.paidashicore.infrastructure.common.OrientationRecoder;

public class CameraActivityModule {

    OrientationRecoder provideOrientationRecoder() {
        return new OrientationRecoder();
    }
}
