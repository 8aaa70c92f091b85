package com.solnorex.pos.view;

import com.solnorex.pos.base.BaseModel;

/**
 * Callbacks reporting the results of inserttype, insertunit and delecttype.
 */
public interface AddSortOrUnitView {
    void inserttype(BaseModel m);
    void insertunit(BaseModel m);
    void delecttype(BaseModel m);
}
