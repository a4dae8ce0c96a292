// Stand-in for pdfium-android's PdfiumCore (com.github.mhiew:pdfium-android), whose native renderer
// cannot load on the JVM under Robolectric. Only the members the PDF viewer calls to open, show and
// tap a document; Apache PDFBox reads, measures and draws the pages.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import com.shockwave.pdfium.util.Size;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;

public class PdfiumCore {

    /**
     * The context is ignored here, while the real class reads the screen density from it.
     */
    public PdfiumCore(Context context) {
    }

    /** Reads the whole document and closes the descriptor; a file PDFBox cannot read throws IOException. */
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        // The descriptor is closed as soon as it is read here, while the real class keeps it open
        // until closeDocument.
        try (ParcelFileDescriptor owned = fd) {
            byte[] bytes = new FileInputStream(owned.getFileDescriptor()).readAllBytes();
            return new PdfDocument(Loader.loadPDF(bytes, password != null ? password : ""));
        }
    }

    public int getPageCount(PdfDocument doc) {
        return doc.document.getNumberOfPages();
    }

    /** The page's size in points, as it is shown (turned by the page's rotation). */
    public Size getPageSize(PdfDocument doc, int index) {
        PDPage page = doc.document.getPage(index);
        PDRectangle box = page.getCropBox();
        int w = Math.round(box.getWidth()), h = Math.round(box.getHeight());
        return page.getRotation() % 180 == 0 ? new Size(w, h) : new Size(h, w);
    }

    /** PDFBox needs no page handle: the page's index stands for it. */
    public long openPage(PdfDocument doc, int pageIndex) {
        doc.document.getPage(pageIndex);
        return pageIndex;
    }

    /** Draws the page, scaled to sizeX x sizeY and placed at (startX, startY), into the bitmap. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int sizeX, int sizeY, boolean renderAnnot) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        try {
            g.setBackground(Color.WHITE);
            g.clearRect(0, 0, w, h);
            g.translate(startX, startY);
            Size size = getPageSize(doc, pageIndex);
            doc.renderer.setAnnotationsFilter(annotation -> renderAnnot);
            doc.renderer.renderPageToGraphics(pageIndex, g, (float) sizeX / size.getWidth(), (float) sizeY / size.getHeight());
        } catch (IOException e) {
            Log.e("PdfiumCore", "Page " + pageIndex + " could not be drawn", e);
        } finally {
            g.dispose();
        }
        bitmap.setPixels(image.getRGB(0, 0, w, h, null, 0, w), 0, w, 0, 0, w, h);
    }

    /** The page's link annotations, each with its target page or address. */
    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        List<PdfDocument.Link> links = new ArrayList<>();
        try {
            for (PDAnnotation annotation : doc.document.getPage(pageIndex).getAnnotations()) {
                if (!(annotation instanceof PDAnnotationLink)) continue;
                PDAnnotationLink link = (PDAnnotationLink) annotation;
                PDRectangle r = link.getRectangle();
                PDDestination dest = link.getDestination();
                String uri = null;
                if (link.getAction() instanceof PDActionURI) uri = ((PDActionURI) link.getAction()).getURI();
                else if (link.getAction() instanceof PDActionGoTo) dest = ((PDActionGoTo) link.getAction()).getDestination();
                if (dest instanceof PDNamedDestination)
                    dest = doc.document.getDocumentCatalog().findNamedDestinationPage((PDNamedDestination) dest);
                Integer page = dest instanceof PDPageDestination ? ((PDPageDestination) dest).retrievePageNumber() : null;
                if (page != null && page < 0) page = null;
                links.add(new PdfDocument.Link(new RectF(r.getLowerLeftX(), r.getUpperRightY(), r.getUpperRightX(), r.getLowerLeftY()), page, uri));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return links;
    }

    /** Maps a rectangle in page points to the device pixels of a page drawn at (startX, startY) in sizeX x sizeY. */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        // The rotate argument is ignored here, while the real class turns the mapping by it.
        PDRectangle box = doc.document.getPage(pageIndex).getCropBox();
        float sx = sizeX / box.getWidth(), sy = sizeY / box.getHeight();
        return new RectF(startX + (coords.left - box.getLowerLeftX()) * sx, startY + (box.getUpperRightY() - coords.top) * sy,
                startX + (coords.right - box.getLowerLeftX()) * sx, startY + (box.getUpperRightY() - coords.bottom) * sy);
    }

    public void closeDocument(PdfDocument doc) {
        try {
            doc.document.close();
        } catch (IOException ignored) {
        }
    }
}
