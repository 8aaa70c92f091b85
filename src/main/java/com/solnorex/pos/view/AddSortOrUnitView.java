package com.solnorex.pos.view;

import com.solnorex.pos.base.BaseModel;

/**
 * Callbacks reporting the results of inserttype, insertunit and deletetype.
 */
public interface AddSortOrUnitView {
    void inserttype(BaseModel m);
    void insertunit(BaseModel m);
    void deletetype(BaseModel m);
}
