// Stand-in for the flyco tab layout library, not served by any registry here: the data of one
// CommonTabLayout tab (title, icon when selected, icon otherwise).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
