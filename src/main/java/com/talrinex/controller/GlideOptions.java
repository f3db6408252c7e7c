package com.talrinex.controller;

import com.bumptech.glide.request.RequestOptions;

/**
 * The RequestOptions type GlideRequests stores; options of any other class are copied onto one.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
