package com.solnorex.pos.DB.Model;

import com.solnorex.pos.base.BaseModel;

/**
 * Reply of POST /pay/offline/ali/faceInit: result is JSON text holding zimId and zimInitClientData.
 */
public class AliFaceInitModel extends BaseModel {
    private String result;

    public String getResult() {
        return result;
    }
}
