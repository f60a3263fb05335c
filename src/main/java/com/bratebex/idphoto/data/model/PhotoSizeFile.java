package com.bratebex.idphoto.data.model;

import java.util.List;

/** The content of the size.json asset. */
public class PhotoSizeFile {
    private List<PhotoSize> size;

    public List<PhotoSize> getSize() {
        return size;
    }
}
