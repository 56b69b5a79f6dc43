/*
 * Stand-in for the cocos2d-x plug-in framework's pay plug-in interface: the members that
 * IAPOnlineGardatro implements.
 */
package org.cocos2dx.plugin;

import java.util.Hashtable;

public interface InterfaceIAP {
    void payForProduct(Hashtable<String, String> info);

    void configDeveloperInfo(Hashtable<String, String> devInfo);
}
