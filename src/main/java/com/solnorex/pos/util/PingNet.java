package com.solnorex.pos.util;

import com.solnorex.pos.DB.Model.PingNetEntity;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Pings a host: up to pingCount tries, each waiting timeOut seconds; the result is true when one
 * try reached the host. Blocks, so it runs off the main thread.
 */
public class PingNet {

    public static PingNetEntity ping(PingNetEntity entity) {
        entity.setResult(false);
        try {
            InetAddress address = InetAddress.getByName(entity.getIp());
            for (int i = 0; i < entity.getPingCount() && !entity.isResult(); i++) {
                long start = System.currentTimeMillis();
                entity.setResult(address.isReachable(entity.getTimeOut() * 1000));
                entity.getResultBuffer().append(address.getHostAddress()).append(entity.isResult()
                        ? " time=" + (System.currentTimeMillis() - start) + "ms\n" : " timeout\n");
            }
        } catch (IOException e) {
            entity.getResultBuffer().append(entity.getIp()).append(": ").append(e).append('\n');
        }
        return entity;
    }
}
