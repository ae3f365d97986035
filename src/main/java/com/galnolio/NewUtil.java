/*
 * Static Android helpers for sharing text, probing installed packages, reading bundled assets as
 * bytes or text, and opening store or web pages. OpenGp and Check both go through OpenMarket,
 * which appends a package name to GP_URL and passes it to AssembleIntent. AssembleIntent in turn
 * calls getPackageInfo to decide whether a market link is pinned to the store app. The only shared
 * state is the public, non-final GP_URL, which every market launch reads.
 */
package com.galnolio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Handler;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/******************************************************************************
 * Class: NewUtil
 *
 * Utility class that contains various methods.
 *
 *****************************************************************************/
public class NewUtil
{

    /**
     * Shows a chooser titled "Share With" over a plain-text send intent with the subject "Share";
     * FLAG_ACTIVITY_NEW_TASK goes on the send intent only when the context is not an Activity.
     */
    public static void ShareText(Context context, String txt)
    {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Share");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, txt);

        //------ Start the appropriate intent                   ----------
        if ((context instanceof android.app.Activity) == false)
        {
            sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(Intent.createChooser(sharingIntent, "Share With"));
    }

    /**
     * Same as OpenMarket, except that any exception, such as no app being able to handle the link,
     * is swallowed silently.
     */
    public static void OpenGp(Context context, String packName)
    {
        try
        {
            OpenMarket(context,packName);
        }catch (Exception ex)
        {

        }
    }

    /**
     * True only for a non-null PackageInfo; NameNotFoundException, any other exception and any
     * Error all give false.
     */
    public static boolean IsPackInstalled(Context context, String packname)
    {
        try
        {
            PackageInfo info = context.getPackageManager().getPackageInfo(packname, PackageManager.GET_ACTIVITIES);
            if (info != null)
            {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e)
        {
            //------ Not installed                           ----------
        } catch (Exception | Error e)
        {
            //------ Any other failure counts as not installed ----------
        }
        return false;
    }

    //------ Read file assets to byte array                   ----------
    public static byte[] ReadAssetsFileByte(Context context, String fName)
    {
        // Stays null if opening or reading throws IOException; otherwise it holds the whole asset,
        // copied byte by byte, so an empty asset yields an empty array.
        byte[] result = null;
        try
        {
            AssetManager asset = context.getAssets();
            InputStream input = asset.open(fName);
            BufferedInputStream bis = new BufferedInputStream(input);

            ByteArrayOutputStream buffer = new ByteArrayOutputStream();

            int read = bis.read();
            while (read != -1)
            {
                buffer.write(read);
                read = bis.read();
            }

            bis.close();
            buffer.close();
            result = buffer.toByteArray();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    //------ Read file assets to String                       ----------
    public static String ReadAssetsFile(Context context, String fName)
    {
        // The initial "" is what a failed open or read returns.
        String str = "";
        BufferedReader reader = null;
        try
        {
            AssetManager asset = context.getAssets();
            InputStream input = asset.open(fName);
            reader = new BufferedReader(new InputStreamReader(input));
            StringBuilder buf = new StringBuilder();
            String line = null;

            // readLine drops line terminators and none are added back, so an asset holding "a\nb"
            // comes back as "ab".
            while ((line = reader.readLine()) != null)
            {
                buf.append(line);
            }

            str = buf.toString();

        } catch (IOException e)
        {
            e.printStackTrace();
        } finally
        {
            try
            {
                if (reader != null)
                    reader.close();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return str;
    }

    /**
     * A package name is appended verbatim; the result contains '/', so AssembleIntent takes its
     * web-url branch.
     */
    public static String GP_URL = "https://play.google.com/store/apps/details?id=";


    /**
     * Exceptions from startActivity propagate to the caller; OpenGp is the variant that swallows
     * them.
     */
    public static void OpenMarket(Context context, String packageName)
    {
        String targetUrl = GP_URL + packageName;
        Intent intent = AssembleIntent(context, targetUrl);
        context.startActivity(intent);
    }

    /**
     * Returns null, after printing the stack trace, when the package is unknown; flags 0 ask for
     * basic info only.
     */
    public static PackageInfo getPackageInfo(Context context, String pkg)
    {
        PackageInfo pi = null;
        try
        {
            pi = context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return pi;
    }

    //------ Assemble the intent                             ----------
    public static Intent AssembleIntent(Context context, String action)
    {

        Intent intent = new Intent();

        //------ Market handling                                 ----------
        if (action.trim().startsWith("market://"))
        {
            if (getPackageInfo(context, "com.android.vending") != null)
                intent.setPackage("com.android.vending");
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(action));
            if ((context instanceof android.app.Activity) == false)
            {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return intent;
        }

        //------ Action handled inside this package              ----------

        if (action.indexOf("/") < 0)
        {
            // A bare name such as "com.example.OPEN" targets only this app's own components; these
            // flags are set whatever the context type.
            intent.setAction(action);
            intent.setPackage(context.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }

        //------ Fully qualified web url                         ----------
        else
        {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(action));
            if ((context instanceof android.app.Activity) == false)
            {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return intent;
        }

        return intent;
    }

    public static void Check(Context context, String pack)
    {
        // A null or blank package ends the process immediately with status 0.
        if (pack == null || pack.trim().equals(""))
        {
            System.exit(0);
        }

        // A differing package opens its store page and the process exits 5000 ms later; a package
        // equal to this app's own, after trimming, does nothing.
        if (pack.trim().equals(context.getPackageName()) == false)
        {
            OpenMarket(context, pack);
            // The no-argument Handler uses the calling thread's Looper, so Check must run on a
            // thread that has one.
            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    System.exit(0);
                }
            }, 5000);
        }
    }


}
