package com.fenvevo.merchant.reader.ui.animations;

/** Stand-in for the SDK's CheckoutAnimationController (not in the repo). */
public class CheckoutAnimationController {
}
