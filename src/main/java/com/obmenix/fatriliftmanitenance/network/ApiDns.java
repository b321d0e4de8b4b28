/*
 * OkHttp hostname resolver that hands every lookup to Dns.SYSTEM, so its addresses and
 * UnknownHostException are exactly the platform resolver's.
 */
package com.obmenix.fatriliftmanitenance.network;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/**
 * 域名解析：交给系统DNS解析。
 */
public class ApiDns implements Dns {

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return Dns.SYSTEM.lookup(hostname);
    }
}
