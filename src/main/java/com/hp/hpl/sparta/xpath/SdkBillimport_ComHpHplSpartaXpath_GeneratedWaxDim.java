/*
 * Registers the class names of 30 XPath-related types from this package with the WaxDim base
 * class, all sharing one WaxInfo. It follows the same pattern as the package-level registrar: the
 * constructor first calls init with the count and then makes one registerWaxDim call per class, so
 * creating an instance is what performs the registration.
 */
package com.hp.hpl.sparta.xpath;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBillimport_ComHpHplSpartaXpath_GeneratedWaxDim extends WaxDim {

    public SdkBillimport_ComHpHplSpartaXpath_GeneratedWaxDim() {
        // The argument of 30 equals the number of registerWaxDim calls below, from AllElementTest
        // through XPathException.
        super.init(30);
        // One WaxInfo object is reused for all 30 entries rather than built per class.
        WaxInfo waxInfo = new WaxInfo("sdk-billimport", "5.1.12");

        // Class.getName() gives the fully qualified binary name, such as
        // com.hp.hpl.sparta.xpath.AllElementTest, so each key follows the class's actual package.
        registerWaxDim(AllElementTest.class.getName(), waxInfo);
        registerWaxDim(AttrCompareExpr.class.getName(), waxInfo);
        registerWaxDim(AttrEqualsExpr.class.getName(), waxInfo);
        registerWaxDim(AttrExistsExpr.class.getName(), waxInfo);
        registerWaxDim(AttrExpr.class.getName(), waxInfo);
        registerWaxDim(AttrGreaterExpr.class.getName(), waxInfo);
        registerWaxDim(AttrLessExpr.class.getName(), waxInfo);
        registerWaxDim(AttrNotEqualsExpr.class.getName(), waxInfo);
        registerWaxDim(AttrRelationalExpr.class.getName(), waxInfo);
        registerWaxDim(AttrTest.class.getName(), waxInfo);
        registerWaxDim(BooleanExpr.class.getName(), waxInfo);
        registerWaxDim(BooleanExprVisitor.class.getName(), waxInfo);
        registerWaxDim(ElementTest.class.getName(), waxInfo);
        registerWaxDim(ExprFactory.class.getName(), waxInfo);
        registerWaxDim(NodeTest.class.getName(), waxInfo);
        registerWaxDim(NodeTestVisitor.class.getName(), waxInfo);
        registerWaxDim(ParentNodeTest.class.getName(), waxInfo);
        registerWaxDim(PositionEqualsExpr.class.getName(), waxInfo);
        registerWaxDim(SimpleStreamTokenizer.class.getName(), waxInfo);
        registerWaxDim(Step.class.getName(), waxInfo);
        registerWaxDim(TextCompareExpr.class.getName(), waxInfo);
        registerWaxDim(TextEqualsExpr.class.getName(), waxInfo);
        registerWaxDim(TextExistsExpr.class.getName(), waxInfo);
        registerWaxDim(TextNotEqualsExpr.class.getName(), waxInfo);
        registerWaxDim(TextTest.class.getName(), waxInfo);
        registerWaxDim(ThisNodeTest.class.getName(), waxInfo);
        registerWaxDim(TrueExpr.class.getName(), waxInfo);
        registerWaxDim(Visitor.class.getName(), waxInfo);
        registerWaxDim(XPath.class.getName(), waxInfo);
        registerWaxDim(XPathException.class.getName(), waxInfo);
    }
}
