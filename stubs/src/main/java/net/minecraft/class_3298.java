package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

/** Stand-in for Minecraft's Resource: a file of a resource pack. */
public record class_3298(Path file) {
    public InputStream getInputStream() throws IOException {
        return Files.newInputStream(file);
    }
}
