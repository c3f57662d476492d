/*
 * Supplies a PdfFetcher when the result's path is non-null and passes Cf.v_2.Z with "pdf", and
 * returns null otherwise.
 */
package app.ui3

import app.pdf.PdfFetcher

class PdfFetcherFactory : i8.l_2 {

    override fun a(result: k8.j_2, options: v8.o_2, imageLoader: f8.y_2): i8.m_2? {
        val path = result.b()
        return if (path != null && Cf.v_2.Z(path, "pdf", false)) {
            val options2 = options.a()
            val source = PdfDocumentSource(result.c().A().f())
            PdfFetcher(options2, source)
        } else {
            null
        }
    }
}
