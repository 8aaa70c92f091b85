package com.solnorex.pos.DB.Model;

/** A member handed to the cash screen's view (view/CashView); nothing in the app reads its fields yet. */
public class MemberModel {
}
