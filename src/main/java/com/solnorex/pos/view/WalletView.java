/*
 * Empty interface; it declares no methods for implementers to provide.
 */
package com.solnorex.pos.view;

public interface WalletView {
}
