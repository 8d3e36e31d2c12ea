/*
 * Exposes one static boolean check for each SystemPermKeys key, telling whether the user reported
 * as current by entity.User.util holds that key. Every check takes the same path. It reads the
 * shared static entity.User.util once and takes that util's current user, or null when the util is
 * unset. It then passes that user, with a null second argument, to the key's hasPermission and
 * returns the answer unchanged. Nothing is cached, so each call reflects the util and user at that
 * moment, and the checks can be called in any order. The static initializer runs before any check,
 * and getIntrinsicType is the only instance member.
 */
package perm;

import com.elnovio._generated.security.SystemPermKeys;

import gw.api.community.PublicUserUtil;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class System implements IGosuClassObject {
    // The manifold runtime must be initialized before any type is used.
    static {
        // Runs once, when the JVM initializes the class, so it comes before the first static check
        // and the first instance. If it throws, class initialization fails and every later use of
        // this class fails too.
        Bootstrap.init();
    }

    /**
     * Reference pattern for every check below. The method name is "is" plus the key name in lower
     * case, so ABCREATE gives isabcreate. The result is exactly what hasPermission returns. No
     * field of this class is read or written, so the methods do not depend on one another or on
     * call order.
     */
    public static boolean isabcreate() {
        // Copying the shared static field into a local means the null test and the getCurrentUser
        // call use the same reference, even if the field is reassigned between the two reads.
        PublicUserUtil util = entity.User.util;
        // When util is null the check still runs, with a null user, so hasPermission alone decides
        // whether an unset util grants or denies. The cast gives the null branch the entity.User
        // type. The second argument is null in every check in this class.
        return SystemPermKeys.ABCREATE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * Keys ending in PREF get their own methods. ABCREATEPREF is asked on its own, and nothing
     * here makes it follow from ABCREATE.
     */
    public static boolean isabcreatepref() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ABCREATEPREF.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ABDELETE check. Because the util is read fresh on each call, a replaced util takes effect on
     * the very next call.
     */
    public static boolean isabdelete() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ABDELETE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * PREF partner of isabdelete. The two keys are queried separately and never combined in this
     * class.
     */
    public static boolean isabdeletepref() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ABDELETEPREF.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ABEDIT check. It returns hasPermission's answer with no default, negation or fallback.
     */
    public static boolean isabedit() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ABEDIT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ABEDITPREF check, paired with isabedit only by name. The two share no logic beyond the
     * common pattern.
     */
    public static boolean isabeditpref() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ABEDITPREF.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ABVIEW check. Like every check here it is static, so no instance is needed.
     */
    public static boolean isabview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ABVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ABVIEWSEARCH is its own key, distinct from ABVIEW, so a caller that needs both must call
     * both methods.
     */
    public static boolean isabviewsearch() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ABVIEWSEARCH.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * First of the ACT keys. ACTAPPROVEANY is checked alone, and no ACT method consults another
     * ACT key.
     */
    public static boolean isactapproveany() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ACTAPPROVEANY.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ACTCREATE check. A null util sends a null user, and hasPermission decides the outcome.
     */
    public static boolean isactcreate() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ACTCREATE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ACTEDITUNOWNED check, using the same read-then-ask sequence as isabcreate.
     */
    public static boolean isacteditunowned() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ACTEDITUNOWNED.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ACTMAKEMAND check. The second argument to hasPermission stays null, as everywhere in this
     * class.
     */
    public static boolean isactmakemand() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ACTMAKEMAND.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ACTOWN check. The name is the key's letters lower-cased: ACTOWN becomes isactown.
     */
    public static boolean isactown() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ACTOWN.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * The ACTPAT keys come in CREATE, DELETE, EDIT and VIEW variants, one method each. This one
     * passes ACTPATCREATE.
     */
    public static boolean isactpatcreate() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ACTPATCREATE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ACTPATDELETE check. No call order is required between this and the other ACTPAT methods.
     */
    public static boolean isactpatdelete() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ACTPATDELETE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ACTPATEDIT check, evaluated on each call against whichever user is current at that moment.
     */
    public static boolean isactpatedit() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ACTPATEDIT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ACTPATVIEW check. A true result here says nothing about ACTPATEDIT, which needs its own
     * call.
     */
    public static boolean isactpatview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ACTPATVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ACTPOLICYAPPROVE check. Its ANY variant follows as a distinct key.
     */
    public static boolean isactpolicyapprove() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ACTPOLICYAPPROVE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ACTPOLICYAPPROVEANY check, queried independently of ACTPOLICYAPPROVE and of ACTAPPROVEANY.
     */
    public static boolean isactpolicyapproveany() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ACTPOLICYAPPROVEANY.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ACTQUEUEASSIGN check, the first of three ACTQUEUE keys that each have their own method.
     */
    public static boolean isactqueueassign() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ACTQUEUEASSIGN.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ACTQUEUENEXT check. The local copy again guards against the util being reassigned mid-call.
     */
    public static boolean isactqueuenext() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ACTQUEUENEXT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ACTQUEUEPICK check, the last of the three ACTQUEUE methods.
     */
    public static boolean isactqueuepick() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ACTQUEUEPICK.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ACTRAOWN check. The name is the key lower-cased and otherwise unchanged.
     */
    public static boolean isactraown() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ACTRAOWN.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ACTRAUNOWN check, a separate key from ACTRAOWN that is answered on its own.
     */
    public static boolean isactraunown() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ACTRAUNOWN.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ACTREVIEWASSIGN check. The user comes from entity.User.util at call time.
     */
    public static boolean isactreviewassign() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ACTREVIEWASSIGN.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ACTVIEW check. ACTVIEWALLQUEUES below is a separate key and is not consulted here.
     */
    public static boolean isactview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ACTVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ACTVIEWALLQUEUES check, the last key that starts with ACT.
     */
    public static boolean isactviewallqueues() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ACTVIEWALLQUEUES.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ADMINDATACHANGEEXEC check. EXEC and VIEW are two keys, so code gating both must test each.
     */
    public static boolean isadmindatachangeexec() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ADMINDATACHANGEEXEC.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ADMINDATACHANGEVIEW check, with the shared null-util handling.
     */
    public static boolean isadmindatachangeview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ADMINDATACHANGEVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ADMINERRORSTATEJOBS check. The null branch avoids dereferencing util, so anything thrown
     * comes from getCurrentUser or hasPermission.
     */
    public static boolean isadminerrorstatejobs() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ADMINERRORSTATEJOBS.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * Start of eight ADVANCE keys. Their suffixes (CANCELLATION, ISSUANCE, POLCHANGE, REINSTATE,
     * RENEWAL, REWRITE, REWRNEWACCT, SUBMISSION) recur under BIND, CREATE, EDIT and VIEW. Each
     * pairing is its own key, so ADVANCECANCELLATION and BINDCANCELLATION get separate answers.
     */
    public static boolean isadvancecancellation() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ADVANCECANCELLATION.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ADVANCEISSUANCE check, the second of the eight ADVANCE methods.
     */
    public static boolean isadvanceissuance() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ADVANCEISSUANCE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ADVANCEPOLCHANGE check. The POLCHANGE suffix also appears on the BIND, CREATE, EDIT, REVIEW
     * and VIEW keys, each with its own method.
     */
    public static boolean isadvancepolchange() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ADVANCEPOLCHANGE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ADVANCEREINSTATE check, following the same util-then-user path.
     */
    public static boolean isadvancereinstate() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ADVANCEREINSTATE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ADVANCERENEWAL check. ISSUERENEWAL and NOTTAKERENEWAL are different keys and are not
     * consulted here.
     */
    public static boolean isadvancerenewal() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ADVANCERENEWAL.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ADVANCEREWRITE check. REWRITE and REWRNEWACCT are different keys despite sharing a prefix.
     */
    public static boolean isadvancerewrite() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ADVANCEREWRITE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ADVANCEREWRNEWACCT check, answered without reference to ADVANCEREWRITE.
     */
    public static boolean isadvancerewrnewacct() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ADVANCEREWRNEWACCT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ADVANCESUBMISSION check, the last of the ADVANCE methods.
     */
    public static boolean isadvancesubmission() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ADVANCESUBMISSION.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ALPVIEW check, a stand-alone key with no sibling methods.
     */
    public static boolean isalpview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ALPVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * The ANYTAG keys cover CREATE, DELETE, EDIT and VIEW, and their four methods start here.
     */
    public static boolean isanytagcreate() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ANYTAGCREATE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ANYTAGDELETE check, which passes a null user when no util is set.
     */
    public static boolean isanytagdelete() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ANYTAGDELETE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ANYTAGEDIT check. Its result is not combined with ANYTAGVIEW.
     */
    public static boolean isanytagedit() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ANYTAGEDIT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ANYTAGVIEW check, the last of the four ANYTAG methods.
     */
    public static boolean isanytagview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ANYTAGVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ARCHIVE check. ARCHIVEDISABLE and ARCHIVEENABLE follow as distinct keys.
     */
    public static boolean isarchive() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ARCHIVE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ARCHIVEDISABLE check, independent of both ARCHIVE and ARCHIVEENABLE.
     */
    public static boolean isarchivedisable() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ARCHIVEDISABLE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ARCHIVEENABLE check. PURGE, PURGEDISABLE and PURGEENABLE further down repeat this three-key
     * shape.
     */
    public static boolean isarchiveenable() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ARCHIVEENABLE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ATTRMANAGE check. Nothing here makes it imply ATTRVIEW.
     */
    public static boolean isattrmanage() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ATTRMANAGE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ATTRVIEW check, through the shared util lookup.
     */
    public static boolean isattrview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ATTRVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * The AUTHPROFILE keys split into ASSIGNEDIT, ASSIGNVIEW, EDIT and VIEW. This method passes
     * AUTHPROFILEASSIGNEDIT.
     */
    public static boolean isauthprofileassignedit() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.AUTHPROFILEASSIGNEDIT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * AUTHPROFILEASSIGNVIEW check.
     */
    public static boolean isauthprofileassignview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.AUTHPROFILEASSIGNVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * AUTHPROFILEEDIT check, separate from AUTHPROFILEASSIGNEDIT despite the shared letters.
     */
    public static boolean isauthprofileedit() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.AUTHPROFILEEDIT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * AUTHPROFILEVIEW check, the last of the AUTHPROFILE group.
     */
    public static boolean isauthprofileview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.AUTHPROFILEVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * First of eight BIND keys, in the same suffix order as the ADVANCE group, so BINDCANCELLATION
     * sits where ADVANCECANCELLATION did.
     */
    public static boolean isbindcancellation() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.BINDCANCELLATION.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * BINDISSUANCE check, the second BIND method.
     */
    public static boolean isbindissuance() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.BINDISSUANCE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * BINDPOLCHANGE check, asked independently of ADVANCEPOLCHANGE and CREATEPOLCHANGE.
     */
    public static boolean isbindpolchange() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.BINDPOLCHANGE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * BINDREINSTATE check.
     */
    public static boolean isbindreinstate() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.BINDREINSTATE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * BINDRENEWAL check, using the same fresh read of entity.User.util.
     */
    public static boolean isbindrenewal() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.BINDRENEWAL.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * BINDREWRITE check.
     */
    public static boolean isbindrewrite() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.BINDREWRITE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * BINDREWRNEWACCT check, a key separate from BINDREWRITE.
     */
    public static boolean isbindrewrnewacct() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.BINDREWRNEWACCT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * BINDSUBMISSION check, the last of the BIND methods.
     */
    public static boolean isbindsubmission() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.BINDSUBMISSION.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * BUSWKMANAGE check. BUSWKVIEW is its own key.
     */
    public static boolean isbuswkmanage() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.BUSWKMANAGE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * BUSWKVIEW check.
     */
    public static boolean isbuswkview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.BUSWKVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * CANCELRESCHEDULE check. CANCELRESCIND follows as a separate key.
     */
    public static boolean iscancelreschedule() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.CANCELRESCHEDULE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * CANCELRESCIND check.
     */
    public static boolean iscancelrescind() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.CANCELRESCIND.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * CHANGECONTACTSUBTYPE check, a single key with no sibling method.
     */
    public static boolean ischangecontactsubtype() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.CHANGECONTACTSUBTYPE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * COPYPOLICYDATA check.
     */
    public static boolean iscopypolicydata() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.COPYPOLICYDATA.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * First of eight CREATE keys, again in the ADVANCE suffix order: CANCELLATION, ISSUANCE,
     * POLCHANGE, REINSTATE, RENEWAL, REWRITE, REWRNEWACCT, SUBMISSION.
     */
    public static boolean iscreatecancellation() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.CREATECANCELLATION.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * CREATEISSUANCE check.
     */
    public static boolean iscreateissuance() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.CREATEISSUANCE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * CREATEPOLCHANGE check.
     */
    public static boolean iscreatepolchange() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.CREATEPOLCHANGE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * CREATEREINSTATE check.
     */
    public static boolean iscreatereinstate() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.CREATEREINSTATE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * CREATERENEWAL check.
     */
    public static boolean iscreaterenewal() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.CREATERENEWAL.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * CREATEREWRITE check.
     */
    public static boolean iscreaterewrite() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.CREATEREWRITE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * CREATEREWRNEWACCT check.
     */
    public static boolean iscreaterewrnewacct() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.CREATEREWRNEWACCT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * CREATESUBMISSION check, the last of the CREATE methods.
     */
    public static boolean iscreatesubmission() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.CREATESUBMISSION.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * CTCCREATE check. CTC has CREATE, EDIT and VIEW variants, with no DELETE key among these
     * methods.
     */
    public static boolean isctccreate() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.CTCCREATE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * CTCEDIT check.
     */
    public static boolean isctcedit() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.CTCEDIT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * CTCVIEW check.
     */
    public static boolean isctcview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.CTCVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * DEBUGTOOLS check. INTERNALTOOLS further down is a separate key.
     */
    public static boolean isdebugtools() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.DEBUGTOOLS.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * DELETEPROPERTIES check. The EDIT, EXPORT, IMPORT and VIEW PROPERTIES keys each have their
     * own method.
     */
    public static boolean isdeleteproperties() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.DELETEPROPERTIES.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * The DOC keys start here with DOCCREATE. DOCMODIFYALL and DOCVIEWALL are separate keys from
     * DOCEDIT and DOCVIEW.
     */
    public static boolean isdoccreate() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.DOCCREATE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * DOCDELETE check.
     */
    public static boolean isdocdelete() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.DOCDELETE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * DOCEDIT check. DOCMODIFYALL is not consulted here.
     */
    public static boolean isdocedit() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.DOCEDIT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * DOCMODIFYALL check, answered on its own.
     */
    public static boolean isdocmodifyall() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.DOCMODIFYALL.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * DOCVIEW check.
     */
    public static boolean isdocview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.DOCVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * DOCVIEWALL check. A true DOCVIEW result does not stand in for this key.
     */
    public static boolean isdocviewall() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.DOCVIEWALL.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * First of the EDIT keys. Mixed in with the eight lifecycle suffixes are stand-alone keys such
     * as EDITACCOUNTCONTACTS, and each has its own method.
     */
    public static boolean iseditaccountcontacts() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.EDITACCOUNTCONTACTS.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * EDITACCOUNTSUMMARY check.
     */
    public static boolean iseditaccountsummary() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.EDITACCOUNTSUMMARY.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * EDITCANCELLATION check, one of the eight EDIT keys that share suffixes with the ADVANCE
     * group.
     */
    public static boolean iseditcancellation() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.EDITCANCELLATION.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * EDITINBOUNDFILES check. VIEWINBOUNDFILES is a separate key.
     */
    public static boolean iseditinboundfiles() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.EDITINBOUNDFILES.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * EDITISSUANCE check.
     */
    public static boolean iseditissuance() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.EDITISSUANCE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * EDITLOCKOVERRIDE check.
     */
    public static boolean iseditlockoverride() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.EDITLOCKOVERRIDE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * Same pattern as every other check, keyed on the constant named below.
     */
    public static boolean iseditobfuscatedusercontact() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.EDITOBFUSCATEDUSERCONTACT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * EDITOUTBOUNDFILES check. OUTBOUNDFILES and VIEWOUTBOUNDFILES are different keys.
     */
    public static boolean iseditoutboundfiles() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.EDITOUTBOUNDFILES.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * EDITPOLCHANGE check.
     */
    public static boolean iseditpolchange() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.EDITPOLCHANGE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * EDITPROPERTIES check.
     */
    public static boolean iseditproperties() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.EDITPROPERTIES.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * EDITRATINGOVERRIDES check. VIEWRATINGOVERRIDES has its own method.
     */
    public static boolean iseditratingoverrides() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.EDITRATINGOVERRIDES.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * EDITREINSTATE check.
     */
    public static boolean iseditreinstate() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.EDITREINSTATE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * The EDITREINSURANCE keys start here. ACTIVEPROGRAM, FACAGREEMENT, FORPOLICYADVANCED,
     * FORPOLICYBASIC and PROGRAM are five separate keys.
     */
    public static boolean iseditreinsuranceactiveprogram() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.EDITREINSURANCEACTIVEPROGRAM.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * EDITREINSURANCEFACAGREEMENT check.
     */
    public static boolean iseditreinsurancefacagreement() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.EDITREINSURANCEFACAGREEMENT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * EDITREINSURANCEFORPOLICYADVANCED check. Nothing here makes it imply the BASIC key.
     */
    public static boolean iseditreinsuranceforpolicyadvanced() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.EDITREINSURANCEFORPOLICYADVANCED.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * EDITREINSURANCEFORPOLICYBASIC check.
     */
    public static boolean iseditreinsuranceforpolicybasic() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.EDITREINSURANCEFORPOLICYBASIC.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * EDITREINSURANCEPROGRAM check, separate from EDITREINSURANCEACTIVEPROGRAM.
     */
    public static boolean iseditreinsuranceprogram() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.EDITREINSURANCEPROGRAM.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * EDITRENEWAL check.
     */
    public static boolean iseditrenewal() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.EDITRENEWAL.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * EDITREWRITE check.
     */
    public static boolean iseditrewrite() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.EDITREWRITE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * EDITREWRNEWACCT check.
     */
    public static boolean iseditrewrnewacct() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.EDITREWRNEWACCT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * EDITSUBMISSION check.
     */
    public static boolean iseditsubmission() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.EDITSUBMISSION.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * EDITWRITTENDATE check, the last of the EDIT keys.
     */
    public static boolean iseditwrittendate() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.EDITWRITTENDATE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * EVENTMESSAGEVIEW check. RESYNCMESSAGE, RETRYMESSAGE and SKIPMESSAGE below are separate keys.
     */
    public static boolean iseventmessageview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.EVENTMESSAGEVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * EXPORTPROPERTIES check.
     */
    public static boolean isexportproperties() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.EXPORTPROPERTIES.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * The FORMPAT keys mirror ACTPAT, with CREATE, DELETE, EDIT and VIEW, but they are distinct
     * keys.
     */
    public static boolean isformpatcreate() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.FORMPATCREATE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * FORMPATDELETE check.
     */
    public static boolean isformpatdelete() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.FORMPATDELETE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * FORMPATEDIT check.
     */
    public static boolean isformpatedit() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.FORMPATEDIT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * FORMPATVIEW check.
     */
    public static boolean isformpatview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.FORMPATVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * The GROUP keys start here: CREATE, DELETE, EDIT, TREEVIEW and VIEW.
     */
    public static boolean isgroupcreate() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.GROUPCREATE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * GROUPDELETE check.
     */
    public static boolean isgroupdelete() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.GROUPDELETE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * GROUPEDIT check.
     */
    public static boolean isgroupedit() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.GROUPEDIT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * GROUPTREEVIEW check. It sorts before GROUPVIEW because the methods follow the key order, and
     * T comes before V.
     */
    public static boolean isgrouptreeview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.GROUPTREEVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * GROUPVIEW check.
     */
    public static boolean isgroupview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.GROUPVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * HOLIDAYMANAGE check, paired by name with HOLIDAYVIEW.
     */
    public static boolean isholidaymanage() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.HOLIDAYMANAGE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * HOLIDAYVIEW check.
     */
    public static boolean isholidayview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.HOLIDAYVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * IMPORTPROPERTIES check.
     */
    public static boolean isimportproperties() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.IMPORTPROPERTIES.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * INTEGADMIN check.
     */
    public static boolean isintegadmin() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.INTEGADMIN.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * INTERNALTOOLS check.
     */
    public static boolean isinternaltools() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.INTERNALTOOLS.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * The key ISSUE yields the name isissue, with the "is" prefix simply prepended to the
     * lower-cased key.
     */
    public static boolean isissue() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ISSUE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ISSUERENEWAL check, separate from ISSUE.
     */
    public static boolean isissuerenewal() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ISSUERENEWAL.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * LOOKUPTABLEEDIT check. LOOKUPTABLEVIEW is its own key.
     */
    public static boolean islookuptableedit() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.LOOKUPTABLEEDIT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * LOOKUPTABLEVIEW check.
     */
    public static boolean islookuptableview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.LOOKUPTABLEVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * LVPRINT check.
     */
    public static boolean islvprint() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.LVPRINT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * MANAGELDFCTRS check.
     */
    public static boolean ismanageldfctrs() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.MANAGELDFCTRS.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * MULTICOMPQUOTE check. QUOTE below is a different key.
     */
    public static boolean ismulticompquote() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.MULTICOMPQUOTE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * NONRENEW check. NOTTAKERENEWAL is a separate key.
     */
    public static boolean isnonrenew() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.NONRENEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * The NOTE keys start here. NOTEEDITBODY is distinct from NOTEEDIT, so both may need checking.
     */
    public static boolean isnotecreate() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.NOTECREATE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * NOTEDELETE check.
     */
    public static boolean isnotedelete() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.NOTEDELETE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * NOTEEDIT check. It does not consult NOTEEDITBODY.
     */
    public static boolean isnoteedit() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.NOTEEDIT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * NOTEEDITBODY check.
     */
    public static boolean isnoteeditbody() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.NOTEEDITBODY.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * NOTEVIEW check.
     */
    public static boolean isnoteview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.NOTEVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * NOTTAKERENEWAL check. It sorts after NOTEVIEW because NOTT comes after NOTE in key order.
     */
    public static boolean isnottakerenewal() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.NOTTAKERENEWAL.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * The ORG keys start here. The EX-suffixed keys (ORGDELETEEX, ORGEDITBASICEX) are separate
     * from their plain forms.
     */
    public static boolean isorgcreate() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ORGCREATE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ORGDELETE check.
     */
    public static boolean isorgdelete() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ORGDELETE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ORGDELETEEX check, asked independently of ORGDELETE.
     */
    public static boolean isorgdeleteex() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ORGDELETEEX.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ORGEDITAGENCY check.
     */
    public static boolean isorgeditagency() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ORGEDITAGENCY.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ORGEDITBASIC check.
     */
    public static boolean isorgeditbasic() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ORGEDITBASIC.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ORGEDITBASICEX check.
     */
    public static boolean isorgeditbasicex() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ORGEDITBASICEX.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ORGSEARCH check.
     */
    public static boolean isorgsearch() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ORGSEARCH.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ORGVIEWAGENCY check.
     */
    public static boolean isorgviewagency() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ORGVIEWAGENCY.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ORGVIEWBASIC check.
     */
    public static boolean isorgviewbasic() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ORGVIEWBASIC.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ORGVIEWEXTMGT check, the last of the ORG keys.
     */
    public static boolean isorgviewextmgt() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ORGVIEWEXTMGT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * OUTBOUNDFILES check, distinct from the EDIT and VIEW OUTBOUNDFILES keys.
     */
    public static boolean isoutboundfiles() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.OUTBOUNDFILES.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * The POLHOLD keys start here. The delete key is spelled POLHOLDELETE, and its method name
     * copies that spelling.
     */
    public static boolean ispolholdcreate() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.POLHOLDCREATE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * POLHOLDEDIT check.
     */
    public static boolean ispolholdedit() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.POLHOLDEDIT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * The method name mirrors the key POLHOLDELETE letter for letter, so renaming one means
     * renaming the other.
     */
    public static boolean ispolholdelete() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.POLHOLDELETE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * POLHOLDVIEW check.
     */
    public static boolean ispolholdview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.POLHOLDVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * The PRODCODE keys start here: CREATE, DELETE, three EDIT variants and two VIEW variants.
     */
    public static boolean isprodcodecreate() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.PRODCODECREATE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * PRODCODEDELETE check.
     */
    public static boolean isprodcodedelete() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.PRODCODEDELETE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * PRODCODEEDITADDR check.
     */
    public static boolean isprodcodeeditaddr() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.PRODCODEEDITADDR.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * PRODCODEEDITBASIC check.
     */
    public static boolean isprodcodeeditbasic() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.PRODCODEEDITBASIC.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * PRODCODEEDITPREFUW check.
     */
    public static boolean isprodcodeeditprefuw() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.PRODCODEEDITPREFUW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * PRODCODEVIEWBASIC check.
     */
    public static boolean isprodcodeviewbasic() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.PRODCODEVIEWBASIC.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * PRODCODEVIEWPREFUW check.
     */
    public static boolean isprodcodeviewprefuw() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.PRODCODEVIEWPREFUW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * PURGE check, followed by PURGEDISABLE and PURGEENABLE in the same shape as the ARCHIVE trio.
     */
    public static boolean ispurge() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.PURGE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * PURGEDISABLE check.
     */
    public static boolean ispurgedisable() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.PURGEDISABLE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * PURGEENABLE check.
     */
    public static boolean ispurgeenable() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.PURGEENABLE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * QUOTE check.
     */
    public static boolean isquote() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.QUOTE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * QUOTEHIDEOVERRIDE check.
     */
    public static boolean isquotehideoverride() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.QUOTEHIDEOVERRIDE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * REGIONMANAGE check.
     */
    public static boolean isregionmanage() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.REGIONMANAGE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * REGIONVIEW check.
     */
    public static boolean isregionview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.REGIONVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * The underscore in REPORTING_VIEW carries into the name isreporting_view. Only the case
     * changes between key and method name.
     */
    public static boolean isreporting_view() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.REPORTING_VIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * REQUESTCONTACTDESTRUCTION check.
     */
    public static boolean isrequestcontactdestruction() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.REQUESTCONTACTDESTRUCTION.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * RESETQUOTINGLOCK check.
     */
    public static boolean isresetquotinglock() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.RESETQUOTINGLOCK.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * RESYNCMESSAGE check.
     */
    public static boolean isresyncmessage() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.RESYNCMESSAGE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * RETRYMESSAGE check.
     */
    public static boolean isretrymessage() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.RETRYMESSAGE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * The REVIEW keys start here. They have seven suffixes, with no REVIEWISSUANCE among them,
     * unlike the eight of the ADVANCE, BIND, CREATE, EDIT and VIEW groups.
     */
    public static boolean isreviewcancellation() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.REVIEWCANCELLATION.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * REVIEWPOLCHANGE check.
     */
    public static boolean isreviewpolchange() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.REVIEWPOLCHANGE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * REVIEWREINSTATE check.
     */
    public static boolean isreviewreinstate() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.REVIEWREINSTATE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * REVIEWRENEWAL check.
     */
    public static boolean isreviewrenewal() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.REVIEWRENEWAL.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * REVIEWREWRITE check.
     */
    public static boolean isreviewrewrite() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.REVIEWREWRITE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * REVIEWREWRNEWACCT check.
     */
    public static boolean isreviewrewrnewacct() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.REVIEWREWRNEWACCT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * REVIEWSUBMISSION check.
     */
    public static boolean isreviewsubmission() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.REVIEWSUBMISSION.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * The ROLE keys start here with ROLEEDITTYPE. ROLEMANAGE and ROLEVIEW follow.
     */
    public static boolean isroleedittype() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ROLEEDITTYPE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ROLEMANAGE check.
     */
    public static boolean isrolemanage() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ROLEMANAGE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ROLEVIEW check.
     */
    public static boolean isroleview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ROLEVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * The RULE keys start here: ADMIN, APPROVE, DEPLOY, EDIT, IMPORT and VIEW. The UWRULE keys
     * further down are separate.
     */
    public static boolean isruleadmin() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.RULEADMIN.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * RULEAPPROVE check.
     */
    public static boolean isruleapprove() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.RULEAPPROVE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * RULEDEPLOY check.
     */
    public static boolean isruledeploy() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.RULEDEPLOY.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * RULEEDIT check.
     */
    public static boolean isruleedit() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.RULEEDIT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * RULEIMPORT check.
     */
    public static boolean isruleimport() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.RULEIMPORT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * RULEVIEW check.
     */
    public static boolean isruleview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.RULEVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * SCRPRMMANAGE check.
     */
    public static boolean isscrprmmanage() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.SCRPRMMANAGE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * SCRPRMVIEW check.
     */
    public static boolean isscrprmview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.SCRPRMVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * SECZONEMANAGE check. ZONEMANAGE at the end is a different key.
     */
    public static boolean isseczonemanage() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.SECZONEMANAGE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * SKIPMESSAGE check.
     */
    public static boolean isskipmessage() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.SKIPMESSAGE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * SOAPADMIN check.
     */
    public static boolean issoapadmin() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.SOAPADMIN.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * The tools methods keep mixed case in their names, and only upper-casing the part after "is"
     * recovers the key. For example, istoolsBatchProcessedit maps to TOOLSBATCHPROCESSEDIT.
     */
    public static boolean istoolsBatchProcessedit() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.TOOLSBATCHPROCESSEDIT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * TOOLSBATCHPROCESSVIEW check.
     */
    public static boolean istoolsBatchProcessview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.TOOLSBATCHPROCESSVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * TOOLSCACHEINFOVIEW check.
     */
    public static boolean istoolsCacheinfoview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.TOOLSCACHEINFOVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * TOOLSCLUSTEREDIT check.
     */
    public static boolean istoolsClusteredit() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.TOOLSCLUSTEREDIT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * TOOLSCLUSTERVIEW check.
     */
    public static boolean istoolsClusterview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.TOOLSCLUSTERVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * TOOLSINFOVIEW check.
     */
    public static boolean istoolsInfoview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.TOOLSINFOVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * This name ends in capital "Edit", while its neighbours use lower-case "edit". The key is
     * still the upper-cased tail, TOOLSJMXBEANSEDIT.
     */
    public static boolean istoolsJMXBeansEdit() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.TOOLSJMXBEANSEDIT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * TOOLSJMXBEANSVIEW check.
     */
    public static boolean istoolsJMXBeansview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.TOOLSJMXBEANSVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * TOOLSJPROFILEREDIT check, a key separate from TOOLSPROFILEREDIT.
     */
    public static boolean istoolsJProfileredit() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.TOOLSJPROFILEREDIT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * TOOLSLOGEDIT check.
     */
    public static boolean istoolsLogedit() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.TOOLSLOGEDIT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * TOOLSLOGVIEW check.
     */
    public static boolean istoolsLogview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.TOOLSLOGVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * TOOLSPLUGINEDIT check.
     */
    public static boolean istoolsPluginedit() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.TOOLSPLUGINEDIT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * TOOLSPLUGINVIEW check.
     */
    public static boolean istoolsPluginview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.TOOLSPLUGINVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * TOOLSPRODUCTMODELINFOVIEW check.
     */
    public static boolean istoolsProductModelInfoview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.TOOLSPRODUCTMODELINFOVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * TOOLSPROFILEREDIT check.
     */
    public static boolean istoolsProfileredit() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.TOOLSPROFILEREDIT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * TOOLSPROFILERVIEW check.
     */
    public static boolean istoolsProfilerview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.TOOLSPROFILERVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * TOOLSWORKQUEUEEDIT check.
     */
    public static boolean istoolsWorkQueueedit() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.TOOLSWORKQUEUEEDIT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * TOOLSWORKQUEUEVIEW check, the last of the tools methods.
     */
    public static boolean istoolsWorkQueueview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.TOOLSWORKQUEUEVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * The USER keys start here. USERVIEWALL and USERVIEW, like the several USEREDIT variants, are
     * separate keys.
     */
    public static boolean isusercreate() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.USERCREATE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * USERDELETE check.
     */
    public static boolean isuserdelete() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.USERDELETE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * USEREDIT check. It does not consult the more specific USEREDIT keys below.
     */
    public static boolean isuseredit() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.USEREDIT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * USEREDITATTRS check.
     */
    public static boolean isusereditattrs() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.USEREDITATTRS.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * USEREDITLANG check.
     */
    public static boolean isusereditlang() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.USEREDITLANG.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * USEREDITPCSEC check.
     */
    public static boolean isusereditpcsec() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.USEREDITPCSEC.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * USEREDITTYPE check.
     */
    public static boolean isuseredittype() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.USEREDITTYPE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * USERGRANTAUTH check.
     */
    public static boolean isusergrantauth() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.USERGRANTAUTH.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * USERGRANTROLES check.
     */
    public static boolean isusergrantroles() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.USERGRANTROLES.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * USERVIEW check.
     */
    public static boolean isuserview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.USERVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * USERVIEWALL check.
     */
    public static boolean isuserviewall() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.USERVIEWALL.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * The UW keys start here with UWAPPROVEALL. The UWRULE keys below parallel the RULE keys but
     * are distinct.
     */
    public static boolean isuwapproveall() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.UWAPPROVEALL.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * UWREJECT check.
     */
    public static boolean isuwreject() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.UWREJECT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * UWREOPEN check.
     */
    public static boolean isuwreopen() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.UWREOPEN.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * UWRULEAPPROVE check, independent of RULEAPPROVE.
     */
    public static boolean isuwruleapprove() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.UWRULEAPPROVE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * UWRULEDEPLOY check.
     */
    public static boolean isuwruledeploy() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.UWRULEDEPLOY.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * UWRULEEDIT check.
     */
    public static boolean isuwruleedit() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.UWRULEEDIT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * UWRULEIMPORT check.
     */
    public static boolean isuwruleimport() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.UWRULEIMPORT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * UWRULEVIEW check.
     */
    public static boolean isuwruleview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.UWRULEVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * The VIEW keys start here. They include the eight lifecycle suffixes plus stand-alone keys
     * such as VIEWACCOUNT and VIEWDESKTOP.
     */
    public static boolean isviewaccount() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.VIEWACCOUNT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * VIEWACTCAL check.
     */
    public static boolean isviewactcal() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.VIEWACTCAL.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * VIEWCANCELLATION check.
     */
    public static boolean isviewcancellation() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.VIEWCANCELLATION.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * VIEWDESKTOP check.
     */
    public static boolean isviewdesktop() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.VIEWDESKTOP.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * VIEWINBOUNDFILES check.
     */
    public static boolean isviewinboundfiles() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.VIEWINBOUNDFILES.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * VIEWISSUANCE check.
     */
    public static boolean isviewissuance() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.VIEWISSUANCE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * VIEWMYACCOUNTS check, separate from VIEWACCOUNT.
     */
    public static boolean isviewmyaccounts() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.VIEWMYACCOUNTS.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * VIEWOUTBOUNDFILES check.
     */
    public static boolean isviewoutboundfiles() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.VIEWOUTBOUNDFILES.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * VIEWPOLCHANGE check.
     */
    public static boolean isviewpolchange() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.VIEWPOLCHANGE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * VIEWPOLICYFILE check.
     */
    public static boolean isviewpolicyfile() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.VIEWPOLICYFILE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * VIEWPRODUCERSTYLEDESKTOPDETAILS check, separate from VIEWDESKTOP.
     */
    public static boolean isviewproducerstyledesktopdetails() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.VIEWPRODUCERSTYLEDESKTOPDETAILS.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * VIEWPROPERTIES check.
     */
    public static boolean isviewproperties() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.VIEWPROPERTIES.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * VIEWRATINGOVERRIDES check.
     */
    public static boolean isviewratingoverrides() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.VIEWRATINGOVERRIDES.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * VIEWREINSTATE check.
     */
    public static boolean isviewreinstate() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.VIEWREINSTATE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * VIEWREINSURANCEFORPOLICY check. It has no BASIC or ADVANCED split, unlike the EDIT
     * counterparts.
     */
    public static boolean isviewreinsuranceforpolicy() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.VIEWREINSURANCEFORPOLICY.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * VIEWREINSURANCEPROGRAM check.
     */
    public static boolean isviewreinsuranceprogram() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.VIEWREINSURANCEPROGRAM.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * VIEWRENEWAL check.
     */
    public static boolean isviewrenewal() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.VIEWRENEWAL.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * VIEWREWRITE check.
     */
    public static boolean isviewrewrite() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.VIEWREWRITE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * VIEWREWRNEWACCT check.
     */
    public static boolean isviewrewrnewacct() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.VIEWREWRNEWACCT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * VIEWSEARCH check, distinct from ABVIEWSEARCH.
     */
    public static boolean isviewsearch() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.VIEWSEARCH.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * VIEWSUBMISSION check.
     */
    public static boolean isviewsubmission() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.VIEWSUBMISSION.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * VIEWTEAM check.
     */
    public static boolean isviewteam() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.VIEWTEAM.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * VIEWWORKLOAD check, the last of the VIEW keys.
     */
    public static boolean isviewworkload() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.VIEWWORKLOAD.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * WITHDRAW check.
     */
    public static boolean iswithdraw() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.WITHDRAW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * WORKFLOWMANAGE check.
     */
    public static boolean isworkflowmanage() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.WORKFLOWMANAGE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * WORKFLOWVIEW check.
     */
    public static boolean isworkflowview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.WORKFLOWVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * WSDATACHANGEEDIT check. It is separate from the ADMINDATACHANGE keys near the top.
     */
    public static boolean iswsdatachangeedit() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.WSDATACHANGEEDIT.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ZONEMANAGE check.
     */
    public static boolean iszonemanage() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ZONEMANAGE.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * ZONEVIEW check, the last key in order. A new key should go wherever its name falls
     * alphabetically, to keep the sequence.
     */
    public static boolean iszoneview() {
        PublicUserUtil util = entity.User.util;
        return SystemPermKeys.ZONEVIEW.hasPermission(util == null ? (entity.User) null : util.getCurrentUser(), null);
    }
    /**
     * The only instance member. It satisfies IGosuClassObject by returning whatever
     * GosuRuntimeMethods.getType reports for this object. None of the static checks call it, so it
     * matters only to code that holds an instance.
     */
    @Override
    public IType getIntrinsicType(){
        return GosuRuntimeMethods.getType(this);
    }
}
