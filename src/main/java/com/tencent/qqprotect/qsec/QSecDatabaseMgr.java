/*
 * Keeps a persistent list of library records in an XML file named QSec.dat under the protect
 * directory. The constructor reads the file through QSecStoreUtil and parses it with DOM into a
 * version number and a LibEntry list. It falls back to version 1 and an empty list when reading or
 * parsing fails, or when the stored version is missing or greater than 1. Callers add, look up and
 * remove entries by id in the in-memory list. save, or the save flag on addEntry and removeEntry,
 * serializes the whole list with XmlSerializer and writes it back to the same path.
 */
package com.tencent.qqprotect.qsec;

import android.os.Bundle;
import android.util.Pair;
import android.util.Xml;

import com.tencent.qqprotect.common.QPDirUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlSerializer;

public class QSecDatabaseMgr {
    /**
     * Loaded files are accepted only with a nonzero version no greater than 1, so this is 1 or
     * whatever such value the file held, and save writes it back unchanged.
     */
    private int version;
    /**
     * Never null after construction; ids are unique when added through addEntry, but a loaded file
     * may still hold repeats.
     */
    private List<QSecDatabaseMgr$LibEntry> entries;

    /**
     * Recomputed on every call, so load and save always use the directory QPDirUtils reports at
     * that moment.
     */
    private String getDataFilePath() {
        return QPDirUtils.getProtectDir() + File.separator + "QSec.dat";
    }

    /**
     * Any child element with both a name and a value attribute adds one string, whatever its tag,
     * so an element with name="a" value="b" puts key a to b. Children missing either attribute are
     * skipped, a repeated name keeps the last value, and any exception discards the whole Bundle
     * as null.
     */
    private Bundle parseExtras(Node node) {
        NodeList children;
        Bundle bundle;
        try {
            Node item;
            NamedNodeMap attrs;
            Node attrItem;
            String attrNameVal;
            Node namedItem;
            String attrValue;
            bundle = new Bundle();
            children = node.getChildNodes();
            int len = children.getLength();
            for (int i = 0; i < len; i++) {
                item = children.item(i);
                // Type 1 is the DOM element node, so text and comment nodes between tags are
                // ignored.
                if (item.getNodeType() == 1) {
                    attrs = item.getAttributes();
                    if (attrs != null) {
                        attrItem = attrs.getNamedItem("name");
                        // Type 2 is the DOM attribute node.
                        if (attrItem != null && attrItem.getNodeType() == 2) {
                            attrNameVal = attrItem.getNodeValue();
                            if (attrNameVal != null) {
                                namedItem = attrs.getNamedItem("value");
                                if (namedItem != null && namedItem.getNodeType() == 2) {
                                    attrValue = namedItem.getNodeValue();
                                    if (attrValue != null) {
                                        bundle.putString(attrNameVal, attrValue);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            bundle = null;
        }
        return bundle;
    }

    /**
     * Attribute names match ignoring case, and attributes other than the five known ones are
     * ignored. id, type and flags must be decimal ints; otherwise the NumberFormatException is
     * caught and null is returned. Example: id="3" type="1" flags="0" ver="2.0" path="/x" counts 5
     * and yields an entry, while dropping ver leaves 4 and returns null.
     */
    private QSecDatabaseMgr$LibEntry parseLibEntry(Node node) {
        QSecDatabaseMgr$LibEntry libEntry = null;
        try {
            NamedNodeMap attrs = node.getAttributes();
            if (attrs == null) {
                return null;
            }
            libEntry = new QSecDatabaseMgr$LibEntry();
            int len = attrs.getLength();
            int matchCount = 0;
            int i = 0;
            while (i < len) {
                Node attr = attrs.item(i);
                if (attr.getNodeType() == 2) {
                    String attrName = attr.getNodeName();
                    String attrVal = attr.getNodeValue();
                    if (attrName != null && attrVal != null) {
                        if (attrName.equalsIgnoreCase("id")) {
                            libEntry.id = Integer.parseInt(attrVal);
                            matchCount++;
                        } else if (attrName.equalsIgnoreCase("type")) {
                            libEntry.type = Integer.parseInt(attrVal);
                            matchCount++;
                        } else if (attrName.equalsIgnoreCase("flags")) {
                            libEntry.flags = Integer.parseInt(attrVal);
                            matchCount++;
                        } else if (attrName.equalsIgnoreCase("path")) {
                            libEntry.path = attrVal;
                            matchCount++;
                        } else if (attrName.equalsIgnoreCase("ver")) {
                            libEntry.version = attrVal;
                            matchCount++;
                        }
                    }
                }
                i++;
            }
            // All five attributes must be present for a valid entry.
            if (matchCount != 5) {
                return null;
            }
            // If extras parsing fails, extras is null but the entry is still returned.
            libEntry.extras = parseExtras(node);
            return libEntry;
        } catch (Exception ex) {
            libEntry = null;
            ex.printStackTrace();
        }
        return libEntry;
    }

    /**
     * Returns null when the store gives no bytes or when parsing throws. Otherwise it returns
     * parseXml's Pair, whose list is null for a rejected version. The null and 1 arguments are the
     * same ones saveLibs passes to write.
     */
    private Pair<Integer, List<QSecDatabaseMgr$LibEntry>> loadLibs(String filePath, int xmlVersion) {
        QSecStoreUtil storeUtil = new QSecStoreUtil();
        byte[] data = storeUtil.read(filePath, null, 1);
        if (data != null) {
            return parseXml(data, xmlVersion);
        }
        return null;
    }

    /**
     * Serializes first, so nothing is written when buildXml fails; otherwise the result is
     * whatever QSecStoreUtil.write reports.
     */
    private boolean saveLibs(String filePath, int version, List<QSecDatabaseMgr$LibEntry> libs) {
        byte[] data = buildXml(version, libs);
        if (data == null) {
            return false;
        }
        return new QSecStoreUtil().write(filePath, data, null, 1);
    }

    /**
     * Produces a UTF-8 document with a QSecLibs root carrying the version and one LibEntry element
     * per list item, in list order. Each element uses the attribute names parseLibEntry reads
     * back. Example: version 1 with one entry of id 3 gives a root version="1" holding a single
     * LibEntry with id="3". Any serializer exception yields null.
     */
    private byte[] buildXml(int version, List<QSecDatabaseMgr$LibEntry> libs) {
        ByteArrayOutputStream outputStream = null;
        try {
            byte[] buffer;
            XmlSerializer serializer = Xml.newSerializer();
            outputStream = new ByteArrayOutputStream();
            serializer.setOutput(outputStream, "UTF-8");
            serializer.startDocument(null, true);
            serializer.startTag(null, "QSecLibs");
            serializer.attribute(null, "version", Integer.toString(version));
            for (QSecDatabaseMgr$LibEntry lib : libs) {
                serializer.startTag(null, "LibEntry");
                serializer.attribute(null, "id", Integer.toString(lib.id));
                serializer.attribute(null, "type", Integer.toString(lib.type));
                serializer.attribute(null, "flags", Integer.toString(lib.flags));
                serializer.attribute(null, "ver", lib.version);
                serializer.attribute(null, "path", lib.path);
                serializer.endTag(null, "LibEntry");
            }
            serializer.endTag(null, "QSecLibs");
            serializer.endDocument();
            // endDocument has closed open tags and flushed the serializer, so the stream now holds
            // the complete document.
            buffer = outputStream.toByteArray();
            return buffer;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Takes the first attribute named version, ignoring case, as a decimal int. An absent or
     * unparseable value leaves 0, since the exception is caught, and parseXml treats 0 as a
     * missing version.
     */
    private int parseVersion(Element e) {
        int version = 0;
        try {
            NamedNodeMap attrs = e.getAttributes();
            if (attrs != null) {
                int len = attrs.getLength();
                int i = 0;
                while (i < len) {
                    Node attr = attrs.item(i);
                    String name = attr.getNodeName();
                    if (name != null && name.equalsIgnoreCase("version")) {
                        version = Integer.parseInt(attr.getNodeValue());
                        break;
                    }
                    i++;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return version;
    }

    /**
     * Linear scan that returns the first match, so when a loaded file repeats an id the later
     * entries are never found.
     */
    private QSecDatabaseMgr$LibEntry findEntry(int id) {
        for (QSecDatabaseMgr$LibEntry entry : this.entries) {
            if (entry.id == id) {
                return entry;
            }
        }
        return null;
    }

    private boolean hasEntry(int id) {
        return findEntry(id) != null;
    }

    /**
     * Reads and parses the file synchronously, so construction costs disk I/O.
     */
    public QSecDatabaseMgr() {
        this.version = 1;
        Pair<Integer, List<QSecDatabaseMgr$LibEntry>> storeIdent = loadLibs(getDataFilePath(), 1);
        if (storeIdent != null && storeIdent.second != null) {
            // When the stored version is newer or missing, second is null, so the version stays
            // at 1 and the list starts empty.
            this.version = storeIdent.first;
            this.entries = storeIdent.second;
        }
        // Covers a missing or unreadable file, a parse failure and a rejected version.
        if (this.entries == null) {
            this.entries = new LinkedList<>();
        }
    }

    /**
     * Rewrites the whole file from the current list and returns false if serialization or the
     * write fails.
     */
    public boolean save() {
        return saveLibs(getDataFilePath(), this.version, this.entries);
    }

    /**
     * A duplicate id returns false and leaves the list unchanged. With save set, the result is the
     * write's outcome, and the entry stays in memory even if that write fails. Without save, the
     * change exists only in memory until save is called.
     */
    public boolean addEntry(QSecDatabaseMgr$LibEntry entry, boolean save) {
        if (hasEntry(entry.id)) {
            return false;
        }
        this.entries.add(entry);
        if (save) {
            return save();
        }
        return true;
    }

    /**
     * An unknown id does nothing; when saving, the write's result is discarded.
     */
    public void removeEntry(int id, boolean save) {
        QSecDatabaseMgr$LibEntry entry = findEntry(id);
        if (entry != null) {
            this.entries.remove(entry);
            if (save) {
                saveLibs(getDataFilePath(), this.version, this.entries);
            }
        }
    }

    public QSecDatabaseMgr$LibEntry getEntry(int id) {
        return findEntry(id);
    }

    /**
     * Returns the live list, so any change a caller makes to it is what the next save writes.
     */
    public List<QSecDatabaseMgr$LibEntry> getEntries() {
        return this.entries;
    }

    /**
     * Only direct element children named LibEntry, ignoring case, are read, and invalid ones are
     * dropped one by one rather than failing the file. Example with xmlVersion 1: version="1"
     * yields the list, version="2" or no version yields a Pair with a null list, and malformed XML
     * yields null.
     */
    private Pair<Integer, List<QSecDatabaseMgr$LibEntry>> parseXml(byte[] data, int xmlVersion) {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        ByteArrayInputStream inStream = null;
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            inStream = new ByteArrayInputStream(data);
            Element root = builder.parse(inStream).getDocumentElement();
            int dataVersion = parseVersion(root);
            // A missing or newer data version yields no entries.
            if (dataVersion == 0 || dataVersion > xmlVersion) {
                return new Pair<>(dataVersion, null);
            }
            List<QSecDatabaseMgr$LibEntry> libs = new LinkedList<>();
            NodeList children = root.getChildNodes();
            int len = children.getLength();
            for (int i = 0; i < len; i++) {
                Node node = children.item(i);
                if (node.getNodeType() == 1) {
                    String tag = node.getNodeName();
                    if (tag != null && tag.equalsIgnoreCase("LibEntry")) {
                        QSecDatabaseMgr$LibEntry lib = parseLibEntry(node);
                        if (lib != null) {
                            libs.add(lib);
                        }
                    }
                }
            }
            return new Pair<>(dataVersion, libs);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException ioex) {
                    ioex.printStackTrace();
                }
            }
        }
    }
}
