/*
 * Static forwarders to java.nio.file.Files, to Wi-Fi RTT ranging types and to Commons Compress zip
 * entry timestamps, so call sites use these APIs through one class. The methods share no state and
 * none calls another. The DirectoryStream and the Streams from lines, list, walk and find hold
 * open file handles, so callers must close them, for example with try-with-resources.
 */
package retrofit2;

import android.net.wifi.rtt.RangingRequest;
import android.net.wifi.rtt.RangingResultCallback;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.CopyOption;
import java.nio.file.DirectoryStream;
import java.nio.file.FileVisitOption;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.List;
import java.util.function.BiPredicate;
import java.util.stream.Stream;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;

public final class Platform$$ExternalSyntheticApiModelOutline0 {
    /**
     * Returns the number of bytes copied; without REPLACE_EXISTING among the options, an existing
     * target makes Files.copy throw FileAlreadyExistsException.
     */
    public static long m(InputStream inputStream, Path path, CopyOption[] copyOptionArr) throws IOException {
        return Files.copy(inputStream, path, copyOptionArr);
    }

    public static RangingRequest.Builder m() {
        return new RangingRequest.Builder();
    }

    /**
     * Unchecked cast: an object that is not a RangingResultCallback fails here with
     * ClassCastException, while null passes through as null.
     */
    public static RangingResultCallback m(Object obj) {
        return (RangingResultCallback) obj;
    }

    /**
     * Decodes the file as UTF-8, the default charset for Files.newBufferedReader.
     */
    public static BufferedReader m(Path path) throws IOException {
        return Files.newBufferedReader(path);
    }

    public static BufferedWriter m(Path path, Charset charset, OpenOption[] openOptionArr) throws IOException {
        return Files.newBufferedWriter(path, charset, openOptionArr);
    }

    /**
     * With an empty options array, Files creates the file or truncates it, then writes UTF-8.
     */
    public static BufferedWriter m(Path path, OpenOption[] openOptionArr) throws IOException {
        return Files.newBufferedWriter(path, openOptionArr);
    }

    /**
     * Can return null when no installed detector recognises the file type.
     */
    public static String m_2(Path path) throws IOException {
        return Files.probeContentType(path);
    }

    public static DirectoryStream m(Path path, DirectoryStream.Filter filter) throws IOException {
        return Files.newDirectoryStream(path, filter);
    }

    /**
     * Only constructs the exception; the caller decides whether to throw it.
     */
    public static NoSuchFileException m(String str) {
        return new NoSuchFileException(str);
    }

    /**
     * Writes each element's toString as one line followed by the system line separator, in UTF-8.
     */
    public static Path m(Path path, Iterable iterable, OpenOption[] openOptionArr) throws IOException {
        return Files.write(path, iterable, openOptionArr);
    }

    public static FileTime m(ZipArchiveEntry zipArchiveEntry) {
        return zipArchiveEntry.getLastModifiedTime();
    }

    /**
     * Loads every line into memory at once, unlike the lazy Streams returned by Files.lines.
     */
    public static List m_3(Path path) throws IOException {
        return Files.readAllLines(path);
    }

    public static Stream m_4(Path path) throws IOException {
        return Files.lines(path);
    }

    /**
     * The depth bounds the search: 0 visits only the start path, 1 adds its direct entries; the
     * predicate gets each path together with its attributes.
     */
    public static Stream m(Path path, int i, BiPredicate biPredicate, FileVisitOption[] fileVisitOptionArr) throws IOException {
        return Files.find(path, i, biPredicate, fileVisitOptionArr);
    }

    public static Stream m(Path path, int i, FileVisitOption[] fileVisitOptionArr) throws IOException {
        return Files.walk(path, i, fileVisitOptionArr);
    }

    public static Stream m(Path path, Charset charset) throws IOException {
        return Files.lines(path, charset);
    }

    /**
     * Without a depth argument the walk descends through every level below the start path.
     */
    public static Stream m(Path path, FileVisitOption[] fileVisitOptionArr) throws IOException {
        return Files.walk(path, fileVisitOptionArr);
    }

    /**
     * Like the other entry timestamps, this can be null when the zip entry stores no such time.
     */
    public static FileTime m$1(ZipArchiveEntry zipArchiveEntry) {
        return zipArchiveEntry.getLastAccessTime();
    }

    /**
     * Lists only the direct entries of the directory, lazily and without recursing.
     */
    public static Stream m$1(Path path) throws IOException {
        return Files.list(path);
    }

    public static FileTime m$2(ZipArchiveEntry zipArchiveEntry) {
        return zipArchiveEntry.getCreationTime();
    }
}
