/*
 * Stand-in for the restaurant's till server (the cash-register server on the LAN). It is NOT the real
 * till: a small replacement written from how the app frames its requests and parses the replies, so the
 * app can be run and tested where the real till cannot be had.
 *
 * Start: java stubs/till/TillServer.java [port=1051] [dataDir=target/till-data]
 *
 * Transport: one TCP connection per request on 127.0.0.1. The request (Latin-1, or UTF-8 when it is
 * valid UTF-8) is read until it contains "#E#", until EOF or until 400 ms pass without a byte; the answer
 * is written in UTF-8, then the connection is closed. Request: PREFIX ":" COMMAND ":" ARGS "#E#", where
 * PREFIX is any text (length field, order counter or client id) and may be followed by one more ':'.
 * Every answer ends with "#E#". Refusals read "FEHLER (F) <reason>;#E#" (BED*: "ERROR;<reason>;#E#").
 * FILE:<name> answers the file text plus "#E#", or ";FNF#E#" when the file does not exist.
 *
 * State (plain text in dataDir, missing files are copied from stubs/till/data at start):
 *   ABT_nn.TXT     {"ABTEILUNG":[{"T_NR","R_NR","BC","S_GES","B_NR"(waiter),"B_NAME"}]}, every table of the
 *                  department; a free table has R_NR "", BC 0, S_GES 0.0, B_NR 0, B_NAME ""
 *   KSS1_<rch>.TXT open bill {"T_NR","ABT_NR","R_NR","B_NR","S_GES","START","LFD"(last line number),"ARTIKEL"}
 *   KSS2_<rch>.TXT paid receipt: the same plus ENDE, TIP, RABPROZ, RABATT, ZARTTYP, ZART, ZARTADD1/2, GUTNR, SUMUP
 *   RCHNR.TXT      last receipt number
 *   GUTSCHEIN.TXT  vouchers nr;status(B valid, E redeemed);sum;date;name;#
 *   ZEIT.TXT       time clock nr;state(A in, P pause, X out);loginEpoch;pauseStartEpoch;pausedSeconds;#
 *   PRINTS.TXT     what the till would have printed (orders, storno, info notes, bills)
 *   RJ.TXT         receipt journal, one record per paid receipt, no line breaks; FILE adds "#E#":
 *     receiptNr;tableNr;deptNr;waiterNr;waiterName;count;sum;extraAmount(tip);paymentType(ZARTNR);
 *     paymentTitle(ZART);status;startTime(HH:MM:SS);endTime(HH:MM:SS);sumup(0/1);#
 *   count = article lines; sum = paid sum after discount, tip excluded; paymentType = the method number
 *   (ZARTTYP, else ZARTNR; the two agree with the sample ZART.TXT); status = BEZAHLT, ZIMMER <room> or
 *   GUTSCHEIN <nr>, plus " RABATT <pct>%"; times have seconds, as the journal list shows only times longer
 *   than 5 characters; sumup = 1 when the payment carried SUMUP card data.
 */
package till;

import java.io.*;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.charset.*;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;

public class TillServer {
    private final int port;
    private final Till till;
    private ServerSocket server;
    private Thread acceptor;

    public TillServer(int port, File dataDir) {
        this.port = port;
        this.till = new Till(dataDir);
    }

    /** Binds 127.0.0.1 (port 0 = any free port), starts the accept thread and returns the port. */
    public int start() {
        try {
            till.init();
            server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        till.port = server.getLocalPort();
        acceptor = new Thread(this::acceptLoop, "till-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        return till.port;
    }

    public void stop() {
        try {
            if (server != null) server.close();
            if (acceptor != null) acceptor.join(2000);
        } catch (IOException ignored) {
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 1051;
        File dir = new File(args.length > 1 ? args[1] : "target/till-data");
        TillServer s = new TillServer(port, dir);
        System.out.println("Till stand-in on 127.0.0.1:" + s.start() + ", data in " + dir.getAbsolutePath());
        s.acceptor.join();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "till-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (server.isClosed()) return;
            }
        }
    }

    private void serve(Socket s) {
        try (s) {
            s.setSoTimeout(400);
            InputStream in = s.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            long deadline = System.currentTimeMillis() + 10000;
            while (true) {
                try {
                    int n = in.read(b);
                    if (n < 0) break;
                    buf.write(b, 0, n);
                    if (new String(buf.toByteArray(), StandardCharsets.ISO_8859_1).contains("#E#")) break;
                } catch (SocketTimeoutException e) {
                    // a request without "#E#" (one picker sends it raw) is taken once the client goes quiet
                    if (buf.size() > 0 || System.currentTimeMillis() > deadline) break;
                }
            }
            OutputStream out = s.getOutputStream();
            out.write(till.handle(decode(buf.toByteArray())).getBytes(StandardCharsets.UTF_8));
            out.flush();
            s.shutdownOutput();
            // drain until the client closes, so unread request bytes do not turn the close into a reset
            while (in.read(b) >= 0) {
            }
        } catch (IOException ignored) {
        }
    }

    static String decode(byte[] bytes) {
        try {
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(bytes)).toString();
        } catch (CharacterCodingException e) {
            return new String(bytes, StandardCharsets.ISO_8859_1);
        }
    }
}

final class Refusal extends RuntimeException {
    private static final long serialVersionUID = 1L;

    Refusal(String message) {
        super(message, null, false, false);
    }
}

/** The till's commands and its state in the data directory. */
final class Till {
    static final Set<String> COMMANDS = new HashSet<>(Arrays.asList("FILE", "ORDER", "STORNO", "MENGESPLITT",
            "UBUCH", "SUBUCH", "CHECK", "SPLITT", "ZPRINT", "GUTSCHEIN", "INFO", "PRINT", "REOPEN", "BEDLOGIN",
            "BEDON", "BEDOFF", "BEDPON", "BEDPOFF", "ERECEIPT"));
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss");

    final File dir;
    volatile int port;

    Till(File dir) {
        this.dir = dir;
    }

    /** Copies missing sample files; bills and receipts (KSS*) only into a data dir without state. */
    void init() throws IOException {
        Files.createDirectories(dir.toPath());
        File samples = samples();
        File[] files = samples == null ? null : samples.listFiles();
        if (files == null) return;
        boolean fresh = !file("RCHNR.TXT").exists();
        for (File f : files) {
            File t = file(f.getName());
            if (f.isFile() && !t.exists() && (fresh || !f.getName().startsWith("KSS"))) Files.copy(f.toPath(), t.toPath());
        }
    }

    static File samples() {
        String p = System.getProperty("till.samples");
        if (p != null) return new File(p);
        for (File d = new File(System.getProperty("user.dir")).getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/till/data");
            if (f.isDirectory()) return f;
        }
        return null;
    }

    synchronized String handle(String request) {
        String s = request.replaceAll("(\\s|#E#)+$", "");
        int c = s.indexOf(':');
        if (c >= 0 && !COMMANDS.contains(s.substring(0, c).trim().toUpperCase())) s = s.substring(c + 1);
        if (s.startsWith(":")) s = s.substring(1);
        c = s.indexOf(':');
        String cmd = (c < 0 ? s : s.substring(0, c)).trim().toUpperCase();
        String arg = c < 0 ? "" : s.substring(c + 1);
        try {
            return switch (cmd) {
                case "FILE" -> fileText(arg.trim());
                case "ORDER" -> order(obj(arg));
                case "STORNO" -> storno(obj(arg));
                case "MENGESPLITT" -> splitQuantity(obj(arg));
                case "UBUCH", "SUBUCH" -> move(cmd.equals("SUBUCH"), arg);
                case "CHECK", "SPLITT", "ZPRINT" -> pay(cmd, obj(arg));
                case "GUTSCHEIN" -> voucherInfo(arg.replace("#", "").trim());
                case "INFO" -> info(arg);
                case "PRINT" -> reprint(arg.replace("#", "").trim());
                case "REOPEN" -> reopen(arg);
                case "BEDLOGIN", "BEDON", "BEDOFF", "BEDPON", "BEDPOFF" -> clock(cmd, arg.trim());
                case "ERECEIPT" -> ereceipt(arg.replace("#", "").trim());
                default -> throw new Refusal("unbekannter Befehl");
            };
        } catch (RuntimeException e) {
            String why = e instanceof Refusal ? e.getMessage() : "interner Fehler " + e.getClass().getSimpleName();
            // ZPRINT errors keep "PRINT" in the text: only such an answer unlocks the payment screen again
            String head = cmd.startsWith("BED") ? "ERROR;" : cmd.equals("ZPRINT") ? "FEHLER (F) ZPRINT: " : "FEHLER (F) ";
            return head + why.replace(';', ',') + ";#E#";
        }
    }

    // ---- commands ----

    String fileText(String name) {
        String text = name.matches("[A-Za-z0-9_\\-]+(\\.[A-Za-z0-9]+)?") ? read(name) : null;
        if (text == null && name.matches("[A-Za-z0-9_\\-]+")) text = read(name + ".TXT");
        if (text == null) return ";FNF#E#";
        text = text.replaceAll("\\s+$", "");
        return text.endsWith("#E#") ? text : text + "#E#";
    }

    String order(Map<String, Object> o) {
        int dept = integer(o.get("ABT_NR")), table = integer(o.get("T_NR")), waiter = integer(o.get("B_NR"));
        tables(dept);
        if (table < 1 || table > 999) throw new Refusal("Tisch " + table + " ungueltig");
        List<Map<String, Object>> req = list(o.get("ARTIKEL"));
        req.removeIf(a -> a.get("B") != null && !"O".equals(a.get("B")));
        if (req.isEmpty()) throw new Refusal("keine neuen Positionen");
        for (Map<String, Object> a : req) if (integer(a.get("MENGE")) <= 0) throw new Refusal("Menge ungueltig");
        String rnr = str(o.get("R_NR")).trim();
        Map<String, Object> bill = isNew(rnr) ? billAt(dept, table) : bill(rnr);
        if (bill == null && !isNew(rnr)) throw new Refusal("Rechnung " + rnr + " nicht offen");
        if (bill != null && (integer(bill.get("T_NR")) != table || integer(bill.get("ABT_NR")) != dept))
            throw new Refusal("Rechnung " + rnr + " gehoert zu Tisch " + integer(bill.get("T_NR")));
        if (bill == null) bill = newBill(dept, table, waiter);
        List<Map<String, Object>> added = new ArrayList<>();
        for (Map<String, Object> a : req) added.add(addLine(bill, a));
        save(bill);
        print(printer("BPRINT.TXT", 1), ticket("BESTELLUNG", bill, added));
        return "ORDEROK;" + str(bill.get("R_NR")) + ";#E#";
    }

    String storno(Map<String, Object> o) {
        Map<String, Object> bill = openBill(o);
        Set<String> wanted = lfds(o.get("ARTIKEL"));
        List<Map<String, Object>> gone = new ArrayList<>();
        for (Map<String, Object> l : lines(bill)) if (wanted.contains(str(l.get("LFD_B_NR")))) gone.add(l);
        if (gone.isEmpty()) throw new Refusal("Position nicht gefunden");
        lines(bill).removeAll(gone);
        save(bill);
        print(printer("BPRINT.TXT", 1), ticket("STORNO", bill, gone));
        return "OK;STORNO;" + String.join(",", lfds(gone)) + ";#E#";
    }

    /** MENGESPLITT: one unit of a line becomes a line of its own, with new line numbers. */
    String splitQuantity(Map<String, Object> o) {
        Map<String, Object> bill = openBill(o);
        Set<String> wanted = lfds(o.get("ARTIKEL"));
        Map<String, Object> line = null;
        for (Map<String, Object> l : lines(bill)) if (wanted.contains(str(l.get("LFD_B_NR")))) line = l;
        if (line == null) throw new Refusal("Position nicht gefunden");
        int qty = integer(line.get("MENGE"));
        if (qty < 2) throw new Refusal("Menge kleiner 2");
        Map<String, Object> copy = addLine(bill, line);
        copy.put("MENGE", 1);
        line.put("MENGE", qty - 1);
        List<Map<String, Object>> from = list(line.get("ADDON")), to = list(copy.get("ADDON"));
        for (int k = 0; k < from.size(); k++) {
            int q = integer(from.get(k).get("MENGE"));
            to.get(k).put("MENGE", Math.min(q, 1));
            if (q == qty) from.get(k).put("MENGE", qty - 1);
        }
        save(bill);
        return "OK;" + str(copy.get("LFD_B_NR")) + ";#E#";
    }

    /** UBUCH/SUBUCH head: table;rch;dept;waiter;000;newTable;newDept;BC; then {"ARTIKEL":[...]}. */
    String move(boolean part, String arg) {
        List<String> f = fields(arg, 8);
        int waiter = integer(f.get(3)), toTable = integer(f.get(5)), toDept = integer(f.get(6));
        Map<String, Object> bill = bill(f.get(1));
        if (bill == null) bill = billAt(integer(f.get(2)), integer(f.get(0)));
        if (bill == null) throw new Refusal("Rechnung " + f.get(1) + " nicht offen");
        tables(toDept);
        if (toTable < 1 || toTable > 999) throw new Refusal("Tisch " + toTable + " ungueltig");
        int fromTable = integer(bill.get("T_NR")), fromDept = integer(bill.get("ABT_NR"));
        if (toTable == fromTable && toDept == fromDept) throw new Refusal("gleicher Tisch");
        List<Map<String, Object>> moving = new ArrayList<>(lines(bill));
        if (part) {
            Set<String> wanted = lfds(obj(f.get(8)).get("ARTIKEL"));
            moving.removeIf(l -> !wanted.contains(str(l.get("LFD_B_NR"))));
            if (moving.isEmpty()) throw new Refusal("Positionen nicht gefunden");
        }
        Map<String, Object> target = billAt(toDept, toTable);
        if (target == null && moving.size() == lines(bill).size()) {
            setTable(fromDept, fromTable, "", 0, 0.0, 0);
            bill.put("T_NR", toTable);
            bill.put("ABT_NR", toDept);
            save(bill);
            return "OK;" + str(bill.get("R_NR")) + ";#E#";
        }
        if (target == null) target = newBill(toDept, toTable, waiter > 0 ? waiter : integer(bill.get("B_NR")));
        for (Map<String, Object> l : moving) addLine(target, l);
        lines(bill).removeAll(moving);
        save(bill);
        save(target);
        return "OK;" + str(target.get("R_NR")) + ";#E#";
    }

    /** CHECK pays the whole bill, SPLITT the listed lines, ZPRINT prints an interim bill; no open bill = direct sale. */
    String pay(String cmd, Map<String, Object> o) {
        String rnr = str(o.get("R_NR")).trim();
        Map<String, Object> bill = isNew(rnr) ? null : bill(rnr);
        List<Map<String, Object>> req = list(o.get("ARTIKEL"));
        if (bill == null && !isNew(rnr)) throw new Refusal("Rechnung " + rnr + " nicht offen");
        if (bill == null && req.isEmpty()) throw new Refusal("keine Positionen");
        int prn = integer(o.get("PRN"));
        if (prn > 0 && printer("RPRINT.TXT", prn) == null) throw new Refusal("Drucker " + prn + " unbekannt");
        if (cmd.equals("ZPRINT")) {
            List<Map<String, Object>> shown = bill != null ? lines(bill) : req;
            print(printer("RPRINT.TXT", prn), ticket("ZWISCHENRECHNUNG", bill != null ? bill : o, shown));
            return "OK;ZPRINT;" + (bill != null ? rnr : "") + ";" + money(sum(shown)) + ";#E#";
        }
        int type = integer(o.get("ZARTTYP")) > 0 ? integer(o.get("ZARTTYP")) : integer(o.get("ZARTNR"));
        String room = str(o.get("ZARTADD1")).trim(), gut = str(o.get("GUTNR")).replace("#", "").trim();
        if (type == 3 && records("HOTEL.TXT").stream().noneMatch(r -> r.length > 1 && r[1].trim().equals(room)))
            throw new Refusal("Zimmer " + room + " unbekannt");
        if (type == 6 && gut.isEmpty()) throw new Refusal("Gutschein-Nr. fehlt");
        String[] voucher = gut.isEmpty() ? null : voucher(gut);
        if (!gut.isEmpty() && (voucher == null || !voucher[1].trim().equals("B")))
            throw new Refusal("Gutschein " + gut + " ungueltig");

        int waiter = integer(o.get("B_NR"));
        Map<String, Object> head;
        List<Map<String, Object>> paid;
        String number;
        if (bill == null) {
            head = newBill(integer(o.get("ABT_NR")), integer(o.get("T_NR")), waiter);
            for (Map<String, Object> a : req) addLine(head, a);
            paid = lines(head);
            number = str(head.get("R_NR"));
        } else {
            head = bill;
            if (cmd.equals("SPLITT")) {
                Set<String> wanted = lfds(req);
                paid = new ArrayList<>();
                for (Map<String, Object> l : lines(bill)) if (wanted.contains(str(l.get("LFD_B_NR")))) paid.add(l);
                if (paid.isEmpty()) throw new Refusal("Positionen nicht gefunden");
            } else {
                paid = new ArrayList<>(lines(bill));
            }
            lines(bill).removeAll(paid);
            number = lines(bill).isEmpty() ? rnr : nextNumber();
            save(bill);
        }
        if (waiter <= 0) waiter = integer(head.get("B_NR"));
        double gross = sum(paid), pct = num(o.get("RABPROZ")), discount = round(gross * pct / 100);
        double tip = round(num(o.get("TIP")));
        String title = str(o.get("ZART")).trim();
        if (title.isEmpty()) title = records("ZART.TXT").stream().filter(r -> r.length > 1 && integer(r[1]) == type)
                .map(r -> r[0].trim()).findFirst().orElse("ZAHLART " + type);
        String status = type == 3 ? "ZIMMER " + room : !gut.isEmpty() ? "GUTSCHEIN " + gut : "BEZAHLT";
        if (pct != 0) status += " RABATT " + money(pct) + "%";
        String end = LocalDateTime.now().format(TIME), start = str(head.get("START"));
        Map<String, Object> r = map("T_NR", integer(head.get("T_NR")), "ABT_NR", integer(head.get("ABT_NR")), "R_NR", number,
                "B_NR", String.valueOf(waiter), "S_GES", gross, "START", start.isEmpty() ? end : start, "ENDE", end, "TIP", tip,
                "RABPROZ", pct, "RABATT", discount, "ZARTTYP", type, "ZART", title, "ZARTADD1", room,
                "ZARTADD2", str(o.get("ZARTADD2")), "GUTNR", gut, "SUMUP", str(o.get("SUMUP")), "ARTIKEL", paid);
        write("KSS2_" + number + ".TXT", json(r));
        String[] record = {number, str(r.get("T_NR")), str(r.get("ABT_NR")), String.valueOf(waiter), waiterName(waiter),
                String.valueOf(paid.size()), money(gross - discount), money(tip), String.valueOf(type), title, status,
                str(r.get("START")), end, str(o.get("SUMUP")).trim().isEmpty() ? "0" : "1"};
        List<String[]> journal = records("RJ.TXT");
        journal.add(record);
        writeRecords("RJ.TXT", journal);
        if (voucher != null) setVoucher(gut, "E");
        if (prn > 0) print(printer("RPRINT.TXT", prn), ticket("RECHNUNG", r, paid));
        return "OK;" + number + ";#E#";
    }

    String voucherInfo(String nr) {
        String[] v = voucher(nr);
        if (v == null) return "OK;F;0.00;;;#E#";
        return "OK;" + v[1].trim() + ";" + v[2].trim() + ";" + v[3].trim() + ";" + v[4].trim() + ";#E#";
    }

    /** INFO:printer;dept;table;waiter;text (printer = position in BPRINT.TXT, 0 = the first). */
    String info(String arg) {
        List<String> f = fields(arg, 4);
        String printer = printer("BPRINT.TXT", integer(f.get(0)));
        if (printer == null) throw new Refusal("Drucker " + integer(f.get(0)) + " unbekannt");
        String text = f.get(4).trim();
        if (text.isEmpty()) throw new Refusal("kein Text");
        print(printer, "INFO  Abt " + f.get(1) + "  Tisch " + f.get(2) + "  Kellner " + f.get(3) + "\n" + text + "\n");
        return "OK;INFO;" + printer + ";#E#";
    }

    String reprint(String rch) {
        Map<String, Object> r = receipt(rch);
        if (r == null) throw new Refusal("Beleg " + rch + " unbekannt");
        print(printer("RPRINT.TXT", 1), ticket("RECHNUNG (KOPIE)", r, lines(r)));
        return "OK;PRINT;" + rch + ";#E#";
    }

    /** REOPEN head: table;rch;dept;waiter;BC; puts a paid receipt back on its table as an open bill. */
    String reopen(String arg) {
        List<String> f = fields(arg, 5);
        String rch = f.get(1);
        Map<String, Object> r = receipt(rch);
        if (r == null) throw new Refusal("Beleg " + rch + " unbekannt");
        int table = integer(f.get(0)) > 0 ? integer(f.get(0)) : integer(r.get("T_NR"));
        int dept = integer(f.get(2)) > 0 ? integer(f.get(2)) : integer(r.get("ABT_NR"));
        int waiter = integer(f.get(3)) > 0 ? integer(f.get(3)) : integer(r.get("B_NR"));
        tables(dept);
        if (billAt(dept, table) != null) throw new Refusal("Tisch " + table + " ist besetzt");
        save(map("T_NR", table, "ABT_NR", dept, "R_NR", rch, "B_NR", String.valueOf(waiter), "S_GES", 0.0,
                "START", str(r.get("START")), "ARTIKEL", lines(r)));
        file("KSS2_" + rch + ".TXT").delete();
        List<String[]> journal = records("RJ.TXT");
        journal.removeIf(x -> x[0].trim().equals(rch));
        writeRecords("RJ.TXT", journal);
        if (!str(r.get("GUTNR")).isEmpty()) setVoucher(str(r.get("GUTNR")), "B");
        return "OK;" + rch + ";#E#";
    }

    /** Time clock. Answer: CMD;time;waiterNr;duration;STATUS;#E# (PAUSE: pause start and pause length). */
    String clock(String cmd, String nr) {
        String[] bed = null;
        for (String[] r : records("BED.TXT")) if (r.length > 4 && integer(r[0]) == integer(nr) && integer(nr) > 0) bed = r;
        if (bed == null) throw new Refusal("KELLNER " + nr + " UNBEKANNT");
        String id = String.valueOf(integer(bed[0]));
        List<String[]> all = records("ZEIT.TXT");
        String[] z = all.stream().filter(r -> r[0].trim().equals(id) && r.length >= 5).findFirst().orElse(null);
        if (z == null) all.add(z = new String[]{id, "X", "0", "0", "0"});
        long now = Instant.now().getEpochSecond(), login = Long.parseLong(z[2].trim()), paused = Long.parseLong(z[4].trim());
        String state = z[1].trim();
        if (state.equals("P") && !cmd.equals("BEDLOGIN") && !cmd.equals("BEDPON")) {
            paused += now - Long.parseLong(z[3].trim());
            state = "A";
        }
        if (cmd.equals("BEDON") && state.equals("X")) {
            state = "A";
            login = now;
            paused = 0;
        }
        if (cmd.equals("BEDPON") && state.equals("A")) {
            state = "P";
            z[3] = String.valueOf(now);
        }
        String answer;
        if (state.equals("P")) {
            long since = Long.parseLong(z[3].trim());
            answer = clockTime(since) + ";" + id + ";" + duration(paused + now - since) + ";PAUSE";
        } else if (state.equals("A") && !cmd.equals("BEDOFF")) {
            answer = clockTime(login) + ";" + id + ";" + duration(now - login - paused) + ";ANGEMELDET";
        } else {
            boolean was = state.equals("A");
            answer = (was ? clockTime(login) : "--:--") + ";" + id + ";" + (was ? duration(now - login - paused) : "0:00") + ";ABGEMELDET";
            state = "X";
        }
        z[1] = state;
        z[2] = String.valueOf(login);
        z[4] = String.valueOf(paused);
        writeRecords("ZEIT.TXT", all);
        return cmd + ";" + answer + ";#E#";
    }

    String ereceipt(String rch) {
        if (receipt(rch) == null) throw new Refusal("Beleg " + rch + " unbekannt");
        return "http://127.0.0.1:" + port + "/receipts/" + rch + ".pdf#E#";
    }

    // ---- bills and tables ----

    Map<String, Object> newBill(int dept, int table, int waiter) {
        return map("T_NR", table, "ABT_NR", dept, "R_NR", nextNumber(), "B_NR", String.valueOf(waiter), "S_GES", 0.0,
                "START", LocalDateTime.now().format(TIME), "LFD", 0, "ARTIKEL", new ArrayList<>());
    }

    String nextNumber() {
        String t = read("RCHNR.TXT");
        long n = t != null && t.trim().matches("\\d+") ? Long.parseLong(t.trim()) : 1000;
        do n++; while (file("KSS1_" + n + ".TXT").exists() || file("KSS2_" + n + ".TXT").exists());
        write("RCHNR.TXT", String.valueOf(n));
        return String.valueOf(n);
    }

    /** Appends a copy of src (an order line or a line of another bill) with fresh line numbers. */
    Map<String, Object> addLine(Map<String, Object> bill, Map<String, Object> src) {
        Map<String, Object> l = item(src, bill);
        String course = str(src.get("GANG"));
        l.put("GANG", course.isEmpty() ? "0" : course);
        List<Object> addons = new ArrayList<>();
        for (Map<String, Object> a : list(src.get("ADDON"))) addons.add(item(a, bill));
        l.put("ADDON", addons);
        lines(bill).add(l);
        return l;
    }

    Map<String, Object> item(Map<String, Object> src, Map<String, Object> bill) {
        return map("A_NR", integer(src.get("A_NR")), "A_TXT", str(src.get("A_TXT")), "A_TYP", str(src.get("A_TYP")),
                "PREIS", num(src.get("PREIS")), "MENGE", integer(src.get("MENGE")), "LFD_B_NR", nextLine(bill));
    }

    String nextLine(Map<String, Object> bill) {
        if (!bill.containsKey("LFD")) {
            int max = 0;
            for (Map<String, Object> l : lines(bill)) {
                max = Math.max(max, integer(l.get("LFD_B_NR")));
                for (Map<String, Object> a : list(l.get("ADDON"))) max = Math.max(max, integer(a.get("LFD_B_NR")));
            }
            bill.put("LFD", max);
        }
        int n = integer(bill.get("LFD")) + 1;
        bill.put("LFD", n);
        return String.valueOf(n);
    }

    /** Writes the bill and its table entry; a bill without lines is removed and its table freed. */
    void save(Map<String, Object> bill) {
        String rch = str(bill.get("R_NR"));
        int dept = integer(bill.get("ABT_NR")), table = integer(bill.get("T_NR"));
        double total = sum(lines(bill));
        bill.put("S_GES", total);
        if (lines(bill).isEmpty()) {
            file("KSS1_" + rch + ".TXT").delete();
            setTable(dept, table, "", 0, 0.0, 0);
        } else {
            write("KSS1_" + rch + ".TXT", json(bill));
            setTable(dept, table, rch, lines(bill).size(), total, integer(bill.get("B_NR")));
        }
    }

    Map<String, Object> openBill(Map<String, Object> o) {
        String rnr = str(o.get("R_NR")).trim();
        Map<String, Object> b = isNew(rnr) ? null : bill(rnr);
        if (b == null) throw new Refusal("Rechnung " + rnr + " nicht offen");
        return b;
    }

    Map<String, Object> bill(String rch) {
        return rch.matches("[0-9A-Za-z]+") ? readJson("KSS1_" + rch + ".TXT") : null;
    }

    Map<String, Object> receipt(String rch) {
        return rch.matches("[0-9A-Za-z]+") ? readJson("KSS2_" + rch + ".TXT") : null;
    }

    Map<String, Object> billAt(int dept, int table) {
        for (Map<String, Object> t : tables(dept))
            if (integer(t.get("T_NR")) == table && !str(t.get("R_NR")).isEmpty()) return bill(str(t.get("R_NR")));
        return null;
    }

    List<Map<String, Object>> tables(int dept) {
        Map<String, Object> m = readJson(String.format("ABT_%02d.TXT", dept));
        if (m == null) throw new Refusal("Abteilung " + dept + " unbekannt");
        return list(m.get("ABTEILUNG"));
    }

    void setTable(int dept, int table, String rch, int count, double total, int waiter) {
        List<Map<String, Object>> all = tables(dept);
        Map<String, Object> e = map("T_NR", table, "R_NR", rch, "BC", count, "S_GES", total, "B_NR", waiter,
                "B_NAME", waiter == 0 ? "" : waiterName(waiter));
        all.removeIf(x -> integer(x.get("T_NR")) == table);
        all.add(e);
        all.sort(Comparator.comparingInt(x -> integer(x.get("T_NR"))));
        write(String.format("ABT_%02d.TXT", dept), json(Map.of("ABTEILUNG", all)));
    }

    static boolean isNew(String rch) {
        return rch.isEmpty() || rch.startsWith("-") || rch.equals("0") || rch.equals("44444444");
    }

    static List<String> fields(String arg, int n) {
        List<String> f = new ArrayList<>();
        String rest = arg;
        for (int k = 0; k < n; k++) {
            int p = rest.indexOf(';');
            if (p < 0) throw new Refusal("Kopf unvollstaendig");
            f.add(rest.substring(0, p).trim());
            rest = rest.substring(p + 1).replaceAll("^\\s+", "");
        }
        f.add(rest);
        return f;
    }

    static Set<String> lfds(Object lines) {
        Set<String> s = new LinkedHashSet<>();
        for (Map<String, Object> l : list(lines)) s.add(str(l.get("LFD_B_NR")));
        return s;
    }

    static double sum(List<Map<String, Object>> lines) {
        double s = 0;
        for (Map<String, Object> l : lines) s += total(l);
        return round(s);
    }

    static double total(Map<String, Object> line) {
        double t = num(line.get("PREIS")) * integer(line.get("MENGE"));
        for (Map<String, Object> a : list(line.get("ADDON"))) t += num(a.get("PREIS")) * integer(a.get("MENGE"));
        return t;
    }

    // ---- master data, vouchers, printing ----

    String waiterName(int nr) {
        for (String[] r : records("BED.TXT"))
            if (r.length > 3 && integer(r[0]) == nr) return (r[2].trim() + " " + r[3].trim()).trim();
        return "";
    }

    /** Name of printer nr (1-based position in the file, 0 = the first), null if there is none. */
    String printer(String name, int nr) {
        List<String[]> p = records(name);
        int i = Math.max(nr, 1) - 1;
        return i < p.size() && p.get(i).length > 1 ? p.get(i)[1].trim() : null;
    }

    String[] voucher(String nr) {
        for (String[] r : records("GUTSCHEIN.TXT")) if (r.length >= 5 && r[0].trim().equals(nr)) return r;
        return null;
    }

    void setVoucher(String nr, String state) {
        List<String[]> all = records("GUTSCHEIN.TXT");
        for (String[] r : all) if (r.length >= 5 && r[0].trim().equals(nr)) r[1] = state;
        writeRecords("GUTSCHEIN.TXT", all);
    }

    String ticket(String title, Map<String, Object> head, List<Map<String, Object>> lines) {
        StringBuilder sb = new StringBuilder(String.format(Locale.ROOT, "%s  Rch %s  Abt %d  Tisch %d%n", title,
                str(head.get("R_NR")), integer(head.get("ABT_NR")), integer(head.get("T_NR"))));
        for (Map<String, Object> l : lines) {
            sb.append(String.format(Locale.ROOT, "%3d x %-28s %8.2f%n", integer(l.get("MENGE")), str(l.get("A_TXT")), total(l)));
            for (Map<String, Object> a : list(l.get("ADDON"))) sb.append("        + ").append(str(a.get("A_TXT"))).append('\n');
        }
        sb.append("SUMME ").append(money(sum(lines))).append('\n');
        if (num(head.get("RABATT")) != 0) sb.append("RABATT -").append(money(num(head.get("RABATT")))).append('\n');
        if (num(head.get("TIP")) != 0) sb.append("TRINKGELD ").append(money(num(head.get("TIP")))).append('\n');
        if (head.containsKey("ZART")) sb.append("BEZAHLT ").append(str(head.get("ZART"))).append('\n');
        return sb.toString();
    }

    void print(String printer, String text) {
        String job = "==== " + LocalDateTime.now().format(STAMP) + "  " + (printer == null ? "DRUCKER" : printer) + " ====\n" + text;
        try {
            Files.write(file("PRINTS.TXT").toPath(), job.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String clockTime(long epoch) {
        return Instant.ofEpochSecond(epoch).atZone(ZoneId.systemDefault()).toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm"));
    }

    static String duration(long seconds) {
        long s = Math.max(seconds, 0);
        return String.format(Locale.ROOT, "%d:%02d", s / 3600, s / 60 % 60);
    }

    static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    // ---- files ----

    File file(String name) {
        return new File(dir, name);
    }

    String read(String name) {
        try {
            return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    void write(String name, String text) {
        try {
            Files.write(file(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    Map<String, Object> readJson(String name) {
        String t = read(name);
        Object o = t == null ? null : Json.parse(t.replace("#E#", ""));
        return o instanceof Map ? cast(o) : null;
    }

    /** Records ending in ";#" (the format of BED, ZART, HOTEL, RJ, ...), each split at ';'. */
    List<String[]> records(String name) {
        List<String[]> out = new ArrayList<>();
        String t = read(name);
        if (t != null) for (String r : t.replace("#E#", "").split(";#")) if (!r.trim().isEmpty()) out.add(r.trim().split(";", -1));
        return out;
    }

    void writeRecords(String name, List<String[]> records) {
        StringBuilder sb = new StringBuilder();
        for (String[] r : records) {
            for (String field : r) sb.append(field.replaceAll("[;#\\r\\n]", " ")).append(';');
            sb.append('#');
        }
        write(name, sb.toString());
    }

    // ---- JSON values: Map, List, String, Long/Double/Integer, Boolean, null ----

    static Map<String, Object> obj(String text) {
        try {
            Object o = Json.parse(text.trim());
            if (o instanceof Map) return cast(o);
        } catch (RuntimeException ignored) {
        }
        throw new Refusal("JSON fehlerhaft");
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < keysAndValues.length; k += 2) m.put((String) keysAndValues[k], keysAndValues[k + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    static <T> T cast(Object o) {
        return (T) o;
    }

    static List<Map<String, Object>> list(Object o) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (o instanceof List<?> l) for (Object x : l) if (x instanceof Map) out.add(cast(x));
        return out;
    }

    static List<Map<String, Object>> lines(Map<String, Object> bill) {
        Object a = bill.get("ARTIKEL");
        if (!(a instanceof List)) bill.put("ARTIKEL", a = new ArrayList<>());
        return cast(a);
    }

    static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    static double num(Object o) {
        if (o instanceof Number n) return n.doubleValue();
        try {
            return Double.parseDouble(str(o).trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int integer(Object o) {
        return (int) num(o);
    }

    static String json(Object v) {
        StringBuilder sb = new StringBuilder();
        Json.write(sb, v);
        return sb.toString();
    }
}

/** Minimal JSON reader and writer (the app's org.json output: objects, arrays, strings, numbers, literals). */
final class Json {
    private final String s;
    private int i;

    private Json(String s) {
        this.s = s;
    }

    static Object parse(String text) {
        return new Json(text).value();
    }

    static void write(StringBuilder sb, Object v) {
        if (v instanceof Map<?, ?> m) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : m.entrySet()) {
                sb.append(sep);
                quote(sb, e.getKey().toString());
                sb.append(':');
                write(sb, e.getValue());
                sep = ",";
            }
            sb.append('}');
        } else if (v instanceof List<?> l) {
            sb.append('[');
            for (int k = 0; k < l.size(); k++) {
                if (k > 0) sb.append(',');
                write(sb, l.get(k));
            }
            sb.append(']');
        } else if (v instanceof String str) {
            quote(sb, str);
        } else if (v instanceof Double d) {
            sb.append(Math.round(d * 100) / 100.0);
        } else {
            sb.append(v);
        }
    }

    private static void quote(StringBuilder sb, String str) {
        sb.append('"');
        for (char c : str.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c == '\n') sb.append("\\n");
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        sb.append('"');
    }

    private Object value() {
        space();
        char c = s.charAt(i);
        if (c == '{') {
            i++;
            Map<String, Object> m = new LinkedHashMap<>();
            if (skip('}')) return m;
            do {
                space();
                String key = string();
                expect(':');
                m.put(key, value());
            } while (skip(','));
            expect('}');
            return m;
        }
        if (c == '[') {
            i++;
            List<Object> l = new ArrayList<>();
            if (skip(']')) return l;
            do l.add(value()); while (skip(','));
            expect(']');
            return l;
        }
        if (c == '"') return string();
        for (String word : new String[]{"true", "false", "null"}) {
            if (s.startsWith(word, i)) {
                i += word.length();
                return word.equals("null") ? null : Boolean.valueOf(word);
            }
        }
        int start = i;
        while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
        String n = s.substring(start, i);
        if (n.isEmpty()) throw new IllegalArgumentException("JSON at " + start);
        return n.matches("-?\\d{1,18}") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
    }

    private String string() {
        expect('"');
        StringBuilder sb = new StringBuilder();
        for (char c = s.charAt(i++); c != '"'; c = s.charAt(i++)) {
            if (c != '\\') {
                sb.append(c);
                continue;
            }
            char e = s.charAt(i++);
            if (e == 'u') {
                sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                i += 4;
            } else {
                sb.append("nrtbf".indexOf(e) < 0 ? e : "\n\r\t\b\f".charAt("nrtbf".indexOf(e)));
            }
        }
        return sb.toString();
    }

    private void space() {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
    }

    private boolean skip(char c) {
        space();
        if (i < s.length() && s.charAt(i) == c) {
            i++;
            return true;
        }
        return false;
    }

    private void expect(char c) {
        if (!skip(c)) throw new IllegalArgumentException("JSON: '" + c + "' expected at " + i);
    }
}
