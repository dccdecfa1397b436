package com.privetix.system.beans.statistics.module;

import dagger.Module;

@Module(complete = false, library = true)
public class PrivetixStatisticsModule {
}
