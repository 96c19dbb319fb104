package me.ixvalix.moreimages;

public final class R {
}
