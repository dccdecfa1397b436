package com.privetix.paidashi.presentation.service;

import android.app.Service;

/**
 * Base of the app's services; InjectingService builds on it to inject each service.
 */
public abstract class BaseService extends Service {
}
