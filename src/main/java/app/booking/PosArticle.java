/*
 * Holds one article parsed from the POSART or POSADDON JSON files and chooses its price by level.
 * loadArticles builds the file name from the addon flag and customer level, parses the "ALST"
 * array and filters entries by text, number or group. The returned list is never empty: when the
 * file is missing, unparsable or nothing matches, it holds a single placeholder article with empty
 * strings and a zero price. The price level mapping of priceFor is the same one GridAdapter
 * applies to its mode.
 */
package app.booking;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.FileStore;

/** Article read from the POSART / POSADDON files. */
public final class PosArticle
{
    public String number;
    public String text;
    public String type;
    public String group;

    public boolean gaEnabled= false;           // POSART.TXT:GA
    public boolean gsEnabled= false;           // POSART.TXT:GS
    public int bgColor= 0;             // POSART.TXT:BG
    /**
     * Also used when the FG value is not numeric.
     */
    public int fgColor= 1;             // POSART.TXT:FG
    public double price1;
    public double price2;
    public double price3;
    public double priceBase;

    /**
     * loadArticles always sets this to a list, which is empty when the "ADD" key is missing.
     */
    public ArrayList<ArticleAddon> addons;

    public int quantity= 0;        // QUANTITY CURRENTLY BOOKED
    /**
     * Stays false when the addon list is empty or missing, so an article without addons never
     * counts as type "A" only.
     */
    public boolean hasAddons= false;   // ALL ENTRIES OF THE ADDON LIST ARE OF TYPE "A"

    /**
     * For example, level 3 returns price3, while 0, 1 or any unmapped level return price1.
     */
    public double priceFor(int priceLevel)    {
        double price= price1;
        if (priceLevel==4) price= priceBase;
        if (priceLevel==3) price= price3;
        if (priceLevel==2) price= price2;
        return price; }

    public static List<PosArticle> loadArticles(String group, int customerLevel, String number, String text, boolean loadAddons)  {
        ArrayList<PosArticle> list = new ArrayList<>();
        PosArticle article;
        final String MYFILE;
        // For example, customer level 5 with loadAddons reads "POSADDON05.TXT", and level 0 reads
        // "POSADDON.TXT".
        if (loadAddons)
            if (customerLevel != 0) MYFILE = "POSADDON" + String.format("%02d", customerLevel) + ".TXT";
            else MYFILE = "POSADDON.TXT";
        else if (customerLevel != 0)    MYFILE= "POSART"+ String.format("%02d",customerLevel)+".TXT";
        else MYFILE= "POSART.TXT";
        String data; boolean loadFinished= false;
        if (FileStore.exists(MYFILE))   {    data= FileStore.read(MYFILE);
            // Content without a "}" is not parsed, so only the placeholder is returned, as for a
            // missing file.
            if (data.contains("}")) loadFinished= true; }
        else data= "";
        if (loadFinished)   {
            JSONArray jsa= null;
            int len= 0;
            try {    JSONObject jo= new JSONObject(data);
                jsa= jo.getJSONArray("ALST");
                len= jsa.length();      }
            catch (JSONException e)    {    e.printStackTrace();
                // The message and raw content are written to this file for both file kinds; len
                // stays 0, so the result is only the placeholder.
                FileStore.write("JSONERR_POSART.TXT",e.getMessage()+" -> "+data);    }
            if (len>0) {
                for(int i= 0; i < len; i++)  {
                    article= new PosArticle();
                    // One try covers all fields, so a missing key leaves it and every later field
                    // at their defaults while the article is still filtered and returned; a
                    // missing "GS" leaves both flags false and both colors at their defaults.
                    try {
                        article.number= jsa.getJSONObject(i).getString("NR");
                        article.text= jsa.getJSONObject(i).getString("TXT");
                        article.type= jsa.getJSONObject(i).getString("TYP");
                        article.group= jsa.getJSONObject(i).getString("GNR");
                        article.price1= jsa.getJSONObject(i).getDouble("P1");
                        article.price2= jsa.getJSONObject(i).getDouble("P2");
                        article.price3= jsa.getJSONObject(i).getDouble("P3");
                        article.priceBase= jsa.getJSONObject(i).getDouble("PB");
                        if (jsa.getJSONObject(i).getString("GS").equals("1"))
                            article.gsEnabled= true;
                        if (jsa.getJSONObject(i).getString("GA").equals("1"))
                            article.gaEnabled= true;
                        try {
                           article.bgColor= Integer.parseInt(jsa.getJSONObject(i).getString("BG"));
                        }    catch (NumberFormatException nfe)    {
                            article.bgColor=0;    }
                        try {
                            article.fgColor= Integer.parseInt(jsa.getJSONObject(i).getString("FG"));
                        }    catch (NumberFormatException nfe)    {
                            article.fgColor=1;    }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    article.addons= new ArrayList<>();
                    try {
                        JSONArray jsarray= jsa.getJSONObject(i).getJSONArray("ADD");
                        if ((jsarray!=null)&&(jsarray.length()>0)) {
                            boolean onlyTypeA= true;
                            for (int k=0; k < jsarray.length(); k++)    {
                                    ArticleAddon addon= new ArticleAddon();
                                    addon.number= jsarray.getJSONObject(k).getString("NR");
                                    addon.text= jsarray.getJSONObject(k).getString("TXT");
                                    addon.type= jsarray.getJSONObject(k).getString("TYP");
                                    // A non-numeric PST value falls back to 1.
                                    try { addon.state= Integer.parseInt(jsarray.getJSONObject(k).getString("PST"));}
                                    catch (NumberFormatException nfe)   {
                                        addon.state= 1;
                                    }
                                    if (!addon.type.equals("A"))
                                        onlyTypeA= false;
                                    article.addons.add(addon);    }
                            // SET ONLY AFTER THE WHOLE LIST WAS READ
                            article.hasAddons= onlyTypeA;
                        }
                    } catch (JSONException e)    {
                        e.printStackTrace();    }
                    // A non-empty text filter takes precedence, matching a case-insensitive
                    // substring of the article text and ignoring number and group.
                    if (!text.equals(""))   {
                        // TEXT SEARCH
                        if ((article.text!=null)&&article.text.toLowerCase().contains(text.toLowerCase()))
                            list.add(article);
                    }
                    else {
                        // A number match ends the scan, but earlier group matches stay in the
                        // list; with group "A" and number "7", every article up to and including
                        // number "7" is returned.
                        if (number.equals(article.number)&&(!number.equals(""))) {
                            list.add(article);
                            break;    }
                        // Group "A" matches every article regardless of its own group.
                        if ((group.equals(article.group)&&(!group.equals("")))||(group.equals("A")))   {
                            list.add(article);    }    }
                }
            }
        }
        // The placeholder's empty number and text let callers index the first element without a
        // size check.
        if (list.size()==0) {
            article= new PosArticle();
            article.number= "";
            article.text= "";
            article.type= "";
            article.group= "";
            article.bgColor= 1;
            article.fgColor= 0;
            article.price1= 0.0;
            article.addons= new ArrayList<>();
            list.add(article);
        }
        return list;    }
}
