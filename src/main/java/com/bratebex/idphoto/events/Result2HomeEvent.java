package com.bratebex.idphoto.events;

/** Posted on EventBus when the result screen closes. */
public class Result2HomeEvent {
}
