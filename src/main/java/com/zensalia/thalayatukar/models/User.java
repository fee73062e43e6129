package com.zensalia.thalayatukar.models;

/**
 * The reply to update_token. Nothing reads it, so it has no fields.
 */
public class User {
}
