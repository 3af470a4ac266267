package com.wellarix.extension.htmlparser

import android.text.Editable
import android.text.Html
import org.xml.sax.Attributes
import org.xml.sax.ContentHandler
import org.xml.sax.Locator
import org.xml.sax.XMLReader
import java.util.ArrayDeque

/**
 * Handles tags of an html text together with their attributes, which Html.TagHandler does not
 * pass on.
 */
interface HtmlTagHandler {
    /**
     * Returns true when the tag was handled here; an opening tag that is not handled goes to the
     * framework's own handling. attributes is null for closing tags.
     */
    fun handleTag(opening: Boolean, tag: String, output: Editable, attributes: Attributes?): Boolean
}

/**
 * Put in front of Html.fromHtml with a made-up first tag (such as "<wellarix/>"): that first
 * unknown tag hands the parser's content events to this object, which offers every later tag to
 * the given handler before the framework sees it.
 */
class HtmlParser(private val handler: HtmlTagHandler) : Html.TagHandler, ContentHandler {

    private var wrapped: ContentHandler? = null
    private var text: Editable? = null
    private val handledTags = ArrayDeque<Boolean>()

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if (wrapped == null) {
            text = output
            wrapped = xmlReader.contentHandler
            xmlReader.contentHandler = this
            // The made-up tag itself was opened before the swap; its closing event comes here.
            handledTags.addLast(false)
        }
    }

    override fun startElement(uri: String?, localName: String, qName: String?, atts: Attributes?) {
        val handled = handler.handleTag(true, localName, text!!, atts)
        handledTags.addLast(handled)
        if (!handled) wrapped?.startElement(uri, localName, qName, atts)
    }

    override fun endElement(uri: String?, localName: String, qName: String?) {
        val handled = if (handledTags.isEmpty()) false else handledTags.removeLast()
        if (!handled) wrapped?.endElement(uri, localName, qName)
        handler.handleTag(false, localName, text!!, null)
    }

    override fun setDocumentLocator(locator: Locator?) {
        wrapped?.setDocumentLocator(locator)
    }

    override fun startDocument() {
        wrapped?.startDocument()
    }

    override fun endDocument() {
        wrapped?.endDocument()
    }

    override fun startPrefixMapping(prefix: String?, uri: String?) {
        wrapped?.startPrefixMapping(prefix, uri)
    }

    override fun endPrefixMapping(prefix: String?) {
        wrapped?.endPrefixMapping(prefix)
    }

    override fun characters(ch: CharArray?, start: Int, length: Int) {
        wrapped?.characters(ch, start, length)
    }

    override fun ignorableWhitespace(ch: CharArray?, start: Int, length: Int) {
        wrapped?.ignorableWhitespace(ch, start, length)
    }

    override fun processingInstruction(target: String?, data: String?) {
        wrapped?.processingInstruction(target, data)
    }

    override fun skippedEntity(name: String?) {
        wrapped?.skippedEntity(name)
    }
}
