package com.belrito.base.service;

/** Loads the preview app's config; the retry actions of its failure dialog run it again. */
public class PreviewConfigLoader {
}
