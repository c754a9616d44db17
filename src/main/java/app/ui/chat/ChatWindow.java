package app.ui.chat;

import app.game.GameApp;
import app.game.LoginRequest;
import app.game.SpriteActor;
import app.move.Cat;
import app.move.MapScreen;
import app.move.MoveAnimation;
import app.screen.fight.FightScreen;
import app.ui.actions.ActionPanel;
import b.c.a.t.a.b_2;
import b.c.a.t.a.j.h;
import b.c.a.t.a.j.i;
import b.c.a.t.a.j.n;
import b.c.a.t.a.j.o;
import b.c.a.t.a.j.q;
import b.c.a.t.a.j.r;
import b.c.a.t.a.j.t;
import b.c.a.t.a.k.f_2;
import b.c.a.u.u;
import app.text.StringHelper;
import app.session.GameSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;
import io.socket.emitter.Emitter;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All-static chat UI. init must run before any other method, since they dereference these fields
 * without null checks.
 */
public class ChatWindow {
  public static b.c.a.t.a.e_2 chatStage;
  public static SpriteActor background, copyButton, pasteButton, suggestionBackground;
  public static i<String> suggestionList;
  public static n suggestionPane, chatScrollPane;
  public static o volumeSlider;
  public static h hintLabel;
  public static r inputField;
  public static q sendButton;
  public static t chatTable;
  public static int unreadChatCount, unreadMessageCount;
  public static long lastSendTime;
  /**
   * Ids already shown. The same message arriving through both "msg load" and "msg" is added only
   * once.
   */
  public static ArrayList<Integer> seenMessageIds = new ArrayList<>();
  public static boolean hasHighlight;

  /**
   * Example: text "hello", cursor 5, no selection, inserting "Bob, " gives "helloBob, " with the
   * cursor at 10.
   */
  public static void insertText(String string) {
    // An empty clipboard pastes null: nothing is inserted.
    if (string == null) return;
    String text = inputField.w;
    // insert at the selection's left end (or the cursor), replacing the selection
    int start = !inputField.M().isEmpty() ? Math.min(inputField.y, inputField.L()) : inputField.L();
    String existingText =
        text.substring(0, start)
            + string
            + text.substring(start + inputField.M().length(), text.length());
    inputField.b(existingText);
    int newCursor = string.length() + start;
    inputField.b(newCursor);
    ((b.c.a.t.a.k.e_2) inputField.p().get(1)).a(null, inputField);
    setInputActive(true);
  }

  public static void registerHandlers() {
    // Handlers post their work as a Runnable instead of changing the chat table inside the socket
    // callback.
    GameSession.socket.on(
        "msg load",
        new Emitter.Listener() {
          @Override
          public void call(Object... args) {
            ((b.c.a.n.a.i) b.c.a.e_2.a).a(
                new Runnable() {
                  @Override
                  public void run() {
                    JSONArray messageArray = (JSONArray) args[0];
                    // One malformed entry ends the loop with a report; entries before it stay
                    // added.
                    try {
                      for (int i = 0; i < messageArray.length(); i++) {
                        JSONObject message = (JSONObject) messageArray.get(i);
                        addMessage(
                            message.getInt("id"),
                            message.getInt("volume"),
                            message.getString("text"),
                            message.getString("login"),
                            message.getInt("cat"),
                            message.isNull("wem") ? null : message.getString("wem"),
                            message.getInt("decabrin") != 0);
                      }
                    } catch (Exception e) {
                      GameApp.host.reportError(e);
                    }
                  }
                });
          }
        });
    GameSession.socket.on(
        "msg",
        new Emitter.Listener() {
          @Override
          public void call(Object... args) {
            ((b.c.a.n.a.i) b.c.a.e_2.a).a(
                new Runnable() {
                  @Override
                  public void run() {
                    JSONObject message = (JSONObject) args[0];
                    try {
                      addMessage(
                          message.getInt("id"),
                          message.getInt("volume"),
                          message.getString("text"),
                          message.getString("login"),
                          message.getInt("cat"),
                          message.isNull("wem") ? null : message.getString("wem"),
                          message.getInt("decabrin") != 0);
                    } catch (Exception e) {
                      GameApp.host.reportError(e);
                    }
                  }
                });
          }
        });
    GameSession.socket.on(
        "notRead chat",
        new Emitter.Listener() {
          @Override
          public void call(Object... args) {
            // The count must arrive as an Integer; any other number type throws ClassCastException
            // here.
            unreadChatCount = (int) args[0];
          }
        });
    GameSession.socket.on(
        "notRead mess",
        new Emitter.Listener() {
          @Override
          public void call(Object... args) {
            unreadMessageCount = (int) args[0];
          }
        });
  }

  public static void toggle() {
    GameApp.host.init();
    if (GameSession.isPanelOpen()) {
      GameSession.closePanel();
    }

    ActionPanel.hideActions();
    // Either direction hides suggestions, deactivates input and clears the highlight flag.
    chatStage.h_2 = !chatStage.h_2;
    setSuggestionsVisible(false);
    chatScrollPane.h_2 = chatStage.h_2;
    setInputActive(false);
    hasHighlight = false;
  }

  public static boolean isChatOpen() {
    // The null check allows calls before init, such as from addMessage.
    return chatStage != null && chatStage.h_2;
  }

  public static void sendMessage() {
    long now = System.currentTimeMillis();
    // Empty input is ignored, and sends are at least 1500 ms apart: after a send at t=1000, the
    // next is accepted only after t=2500. Rejected attempts keep the text.
    if (!inputField.w.isEmpty() && now - lastSendTime > 1500) {
      lastSendTime = now;
      boolean isCommand = false;
      // Recognised slash commands run locally and are never sent. An unknown one like "/foo", or a
      // bare "/", goes out as ordinary text.
      if (inputField.w.charAt(0) == '/') {
        String[] words = inputField.w.substring(1).split(" ", -1);
        if (words[0].equals("debug")) {
          GameApp.setPaused(!GameApp.paused);
          isCommand = true;
        } else if (words[0].equals("clean")) {
          // An exception thrown here leaves sendMessage after lastSendTime was updated, without
          // clearing the field.
          b.c.a.o.a_2 file = ((b.c.a.n.a.g) b.c.a.e_2.d).c("");
          b.c.a.d_2.a_2 type = file.b_4;
          if (type == b.c.a.d_2.a_2.Classpath) {
            throw new b.c.a.u.g(
                StringHelper.builder("Cannot delete a classpath file: ").append(file.a).toString());
          }
          if (type == b.c.a.d_2.a_2.Internal) {
            throw new b.c.a.u.g(
                StringHelper.builder("Cannot delete an internal file: ").append(file.a).toString());
          }
          b.c.a.o.a_2.a(file.b());
          isCommand = true;
        } else if (words[0].equals("cw4")) {
          // Flips the loaded flag and resets the ids to "0". A login request starts only when
          // switching to loaded.
          boolean loaded = GameApp.loaded = !GameApp.isLoaded();
          GameApp.lastId = "0";
          GameApp.lastEvent = "0";
          GameApp.lastTime = "0";
          GameApp.state = null;
          if (loaded) new Thread(new LoginRequest()).start();
          isCommand = true;
        }
      }
      // Backslashes are escaped before quotes so the added escapes are not doubled: say "hi"
      // becomes say \"hi\". Volume is the slider value minus 1, so the 1..11 range sends 0.0..10.0
      // and the default 6 sends 5.0.
      if (!isCommand)
        GameSession.send(
            "msg",
            new Object[] {
              StringHelper.builder("{\"volume\":")
                  .append(volumeSlider.A - 1.0f)
                  .append(",\"text\":\"")
                  .append(inputField.w.replace("\\", "\\\\").replace("\"", "\\\""))
                  .append("\"}")
                  .toString()
            });
      inputField.b("");
      setInputActive(false);
      setSuggestionsVisible(false);
    }
  }

  /**
   * Boolean is unboxed, so null throws. While shown, the chat scroll pane is resized to fit above
   * the suggestions; otherwise it takes the screen height less margins, input and hint.
   */
  public static void setSuggestionsVisible(Boolean visible) {
    suggestionPane.h_2 = visible;
    suggestionBackground.b(visible.booleanValue());
    chatScrollPane.b(
        visible
            ? suggestionBackground.A() - 20
            : ((b.c.a.n.a.l) b.c.a.e_2.b_4).c
                - 40
                - inputField.m_2
                - hintLabel.m_2);
  }

  /**
   * Every call builds a new stage and adds it to the screen, replacing all static references.
   */
  public static synchronized void init() {
    b.c.a.p.q.c_2 style = GameSession.fonts[7];
    b.c.a.t.a.h screen = FightScreen.instance;
    chatStage = new b.c.a.t.a.e_2();
    screen.d.b(chatStage);
    chatStage.a(10);
    chatStage.h_2 = false;
    background =
        new SpriteActor(
            chatStage, GameApp.nearestData.a("GUI/Chat/background"));
    background.d(((b.c.a.n.a.l) b.c.a.e_2.b_4).b_4, ((b.c.a.n.a.l) b.c.a.e_2.b_4).c);
    background.a(b.c.a.t.a.i.enabled);
    background.a(
        new f_2() {
          // swallow touches on the chat background
          @Override
          public boolean a(b.c.a.t.a.f_2 event, float x, float y, int pointer, int button) {
            return true;
          }
        });

    inputField =
        new r(
            "",
            new r.h(
                GameSession.font,
                b.c.a.p.b_2.i,
                new b.c.a.t.a.k.o(
                    GameApp.nearestData.a(
                        "GUI/Chat/TextField/cursor")),
                new b.c.a.t.a.k.o(
                    GameApp.nearestData.a(
                        "GUI/Chat/TextField/selection")),
                new b.c.a.t.a.k.o(
                    GameApp.nearestData.a(
                        "GUI/Chat/TextField/background"))));
    copyButton =
        new SpriteActor(chatStage, GameApp.linearData.a("GUI/Chat/copy"));
    copyButton.a(b.c.a.t.a.i.enabled);
    copyButton.a(
        new f_2() {
          @Override
          public void b(b.c.a.t.a.f_2 event, float x, float y) {
            ((b.c.a.n.a.i) b.c.a.e_2.a).Y.a(
                inputField.M().isEmpty()
                    ? inputField.w
                    : inputField.M());
          }
        });
    pasteButton =
        new SpriteActor(chatStage, GameApp.linearData.a("GUI/Chat/paste"));
    pasteButton.a(b.c.a.t.a.i.enabled);
    pasteButton.a(
        new f_2() {
          @Override
          public void b(b.c.a.t.a.f_2 event, float x, float y) {
            insertText(((b.c.a.n.a.i) b.c.a.e_2.a).Y.a());
          }
        });
    // Both copy and paste use this one scale, derived from the input and the copy sprite.
    float scale = inputField.m_2 / copyButton.o() * 1.17f;
    copyButton.c(scale);
    pasteButton.c(scale);
    sendButton =
        new q(
            "OK",
            new q.a_2(
                new b.c.a.t.a.k.o(
                    GameApp.nearestData.a("GUI/Chat/TextButton/up")),
                new b.c.a.t.a.k.o(
                    GameApp.nearestData.a("GUI/Chat/TextButton/up")),
                new b.c.a.t.a.k.o(
                    GameApp.nearestData.a("GUI/Chat/TextButton/up")),
                    style));
    // Depends on the scaled copy and paste sizes, so it must follow the scaling above.
    sendButton.f(
        copyButton.y() * scale
            + pasteButton.y() * scale);

    sendButton.a(
        new b.c.a.t.a.k.e_2() {
          @Override
          public void a(b.c.a.t.a.k.e_2.a_2 event, b_2 actor) {
            sendMessage();
          }
        });
    inputField.c0 = 255;
    inputField.a(
        new b.c.a.t.a.k.e_2() {
          @Override
          public void a(b.c.a.t.a.k.e_2.a_2 event, b_2 field) {
            // split drops trailing empties, so "ab " yields the word "ab" and a text of only
            // spaces yields no words.
            String[] words = inputField.w.split(" ");
            // Hidden first, so input with no matches or no words leaves no stale list.
            setSuggestionsVisible(false);
            if (words.length == 0) return;
            String inputSubstring = words[words.length - 1];
            if (inputSubstring.length() >= 1) {
              inputSubstring = inputSubstring.toLowerCase();
              ArrayList<String> matched = new ArrayList<>();
              // Search cats
              for (Cat cat : (u<Cat>) (u) MapScreen.catGroup.t) {
                String nickLower = cat.getNick().toLowerCase();
                // Case-insensitive prefix match; a fully typed name is not offered again.
                if (nickLower.startsWith(inputSubstring) && !nickLower.equals(inputSubstring)) {
                  // The name must sit between the first "]" and the next "[": the suggestion click
                  // extracts it from there, and the "[@b72]" tag marks cat entries to get ", "
                  // appended.
                  String text =
                      "[@b72]"
                          + cat.getNick()
                          + "[@b72] ["
                          + (cat.isMale() ? "#87ceeb]\u2642" : "#ff69b4]\u2640")
                          + " [@b72][[["
                          + cat.getTagColor()
                          + "]"
                          + cat.getTagText()
                          + "[@b72]]";
                  if (!matched.contains(text)) matched.add(text);
                }
              }
              // Search moves
              for (b_2 actor : MapScreen.markerGroup.t) {
                if (!(actor instanceof MoveAnimation)) continue;
                String moveName = ((MoveAnimation) actor).moveName;
                String moveNameLower = moveName.toLowerCase();
                if (moveNameLower.startsWith(inputSubstring) && !moveNameLower.equals(inputSubstring)) {
                  String text = StringHelper.concatThree("[@c72]", moveName, "[@c72]");
                  if (!matched.contains(text)) matched.add(text);
                }
              }
              // Sorts the markup strings, so cat entries ("[@b72]") come before move entries
              // ("[@c72]").
              Collections.sort(matched);
              if (matched.size() > 0) {
                suggestionList.a(matched.toArray(new String[0]));
                // Starts with no selected entry.
                suggestionList.b(-1);
                // Grows with the entry count up to four rows; more entries scroll.
                suggestionPane.b(
                    Math.min(4, suggestionList.x.b_4) * inputField.m_2);
                suggestionBackground.e(
                    suggestionPane.m_2 / 2);
                suggestionPane.c(
                    10,
                    ((b.c.a.n.a.l) b.c.a.e_2.b_4).c
                        - inputField.m_2
                        - suggestionPane.m_2
                        - 20);
                suggestionBackground.c(10, suggestionPane.k);
                setSuggestionsVisible(true);
              }
            }
          }
        });

    inputField.a(
        new f_2() {
          @Override
          public void b(b.c.a.t.a.f_2 event, float x, float y) {
            ((b.c.a.t.a.k.e_2) inputField.c.get(1)).a(null, inputField);
          }
        });

    // Uses the send button's size, so the button must exist first. It is then placed right after
    // the input.
    inputField.b(
        10,
        ((b.c.a.n.a.l) b.c.a.e_2.b_4).c - inputField.m_2 - 10,
        ((b.c.a.n.a.l) b.c.a.e_2.b_4).b_4
            - FightScreen.unit
            - sendButton.l_2
            - ((b.c.a.n.a.l) b.c.a.e_2.b_4).c / 25.0f,
        inputField.m_2);
    sendButton.c(
        inputField.j + inputField.l_2,
        inputField.k);
    chatStage.b(inputField);
    chatStage.b(sendButton);
    // Returns true for every key, even with chat closed.
    FightScreen.instance.d.a(
        new b.c.a.t.a.g() {
          @Override
          public boolean b(b.c.a.t.a.f_2 event, int keycode) {
            // 66 is the Enter key
            if (isChatOpen() && keycode == 66) {
              sendMessage();
              setSuggestionsVisible(false);
            }
            return true;
          }
        });

    b.c.a.t.a.k.d_2 volumeKnob =
        new b.c.a.t.a.k.o(
            GameApp.linearData.a("GUI/Chat/Slider/button"));
    volumeKnob.f = style.a.j;
    volumeKnob.g = style.a.j;
    b.c.a.t.a.k.d_2 volumeBackground =
        new b.c.a.t.a.k.o(
            GameApp.nearestData.a("GUI/Chat/Slider/background"));
    volumeBackground.g = style.a.j / 2.0f;
    ChatWindow.volumeSlider =
        new o(1, 11, 1, false, new o.b_2(volumeBackground, volumeKnob));
    ChatWindow.volumeSlider.i(6);
    hintLabel = new h("(правее — громче)", new h.a_2(style, b.c.a.p.b_2.i));
    hintLabel.h(inputField.k - pasteButton.o() * scale);
    hintLabel.a(
        new f_2() {
        });
    // Centres the slider vertically on the hint label, so the label must be positioned first.
    ChatWindow.volumeSlider.c(
        inputField.j,
        hintLabel.k
            + (hintLabel.m_2 - ChatWindow.volumeSlider.m_2)
                / 2);

    ChatWindow.volumeSlider.f(
        0.9f * (inputField.l_2 - hintLabel.l_2 - 20));
    hintLabel.g(
        ChatWindow.volumeSlider.j + ChatWindow.volumeSlider.l_2 + 10);
    chatStage.b(ChatWindow.volumeSlider);
    chatStage.b(hintLabel);
    copyButton.c(
        sendButton.j,
        hintLabel.k - 10);
    pasteButton.c(
        copyButton.z() + copyButton.y() * scale,
        copyButton.A());

    chatTable = new t();
    chatTable.K = true;
    t table = ChatWindow.chatTable;
    table.J |= 8;
    t table2 = ChatWindow.chatTable;
    table2.J &= ~0x10;

    ChatWindow.chatScrollPane = new n(ChatWindow.chatTable);
    ChatWindow.chatScrollPane.f(
        inputField.l_2 + sendButton.l_2);
    ChatWindow.chatScrollPane.c(10, 10);
    ChatWindow.chatScrollPane.h_2 = false;

    i.c_2 suggestionListStyle =
        new i.c_2(
            style,
            b.c.a.p.b_2.e,
            b.c.a.p.b_2.i,
            new b.c.a.t.a.k.o(GameApp.nearestData.a("GUI/Chat/Slider/background")));
    suggestionListStyle.g =
        new b.c.a.t.a.k.o(
            GameApp.nearestData.a("GUI/Chat/TextField/background"));
    ChatWindow.suggestionList = new i<>(suggestionListStyle);
    f_2 suggestionListener =
        new f_2() {
          @Override
          public boolean a(b.c.a.t.a.f_2 event, float x, float y, int pointer, int button) {
            super.a(event, x, y, pointer, button);
            setInputActive(true);
            return true;
          }

          @Override
          public void b(b.c.a.t.a.f_2 event, float x, float y) {
            if (l_2 >= 2) {
              String[] words = inputField.w.split(" ");
              String selectedNick = suggestionList.J();
              // keep the name between the leading markup tag and the next one
              words[words.length - 1] =
                  selectedNick.substring(
                      selectedNick.indexOf("]") + 1,
                      selectedNick.indexOf(
                          "[", 2));
              StringBuilder newWords = new StringBuilder();
              for (int i = 0; i < words.length; i++) {
                newWords.append(words[i]);
                if (i == words.length - 1
                    && selectedNick.contains("[@b72]")) newWords.append(", ");
                else newWords.append(" ");
              }
              inputField.b(newWords.toString());
              setInputActive(true);
              // The cursor moves to the end of the rebuilt text.
              inputField.b(inputField.w.length());
              setSuggestionsVisible(false);
            }
          }
        };
    suggestionListener.k = (long) 4e8f;
    suggestionList.a(suggestionListener);
    suggestionPane = new n(suggestionList);
    suggestionPane.f(inputField.l_2);

    suggestionBackground =
        new SpriteActor(
            chatStage, GameApp.nearestData.a("GUI/Chat/TextField/background"));
    suggestionBackground.d(inputField.l_2 / 2);
    setSuggestionsVisible(false);
    chatStage.b(suggestionPane);
    chatStage.b(chatScrollPane);
  }

  public static void addMessage(
      int id, int volumeIndex, String message, String login, int catId, String wemLink, boolean isDecabrin) {
    // Repeated ids are ignored.
    if (!seenMessageIds.contains(id)) {
      seenMessageIds.add(id);
      // Doubling "[" makes message text display literally instead of as markup. This happens
      // before highlighting, so only the sender's text is escaped.
      String escaped = message.replace("[", "[[");
      // highlight mentions of the own login
      String text =
          StringHelper.builder("[@a72]")
              .append(
                  escaped.replaceAll(
                      StringHelper.builder("(?i)")
                          .append(Pattern.quote(String.valueOf(GameSession.login)))
                          .toString(),
                      "[#ffff00]$0[@a72]"))
              .toString();
      // Set only while chat is closed; toggle clears it.
      if (!isChatOpen() && text.contains("[#ffff00]")) hasHighlight = true;
      // volumeIndex indexes the font array directly; an out-of-range value throws.
      h label = new h(text, new h.a_2(GameSession.fonts[volumeIndex], null));
      label.c(true);
      b.c.a.t.a.e_2 messageTable = chatTable;
      b.c.a.t.a.j.e_2<h> labelContainer = new b.c.a.t.a.j.e_2<>(label);
      labelContainer.j(chatScrollPane.l_2 - 1);
      messageTable.b(labelContainer);

      final h.a_2 nickStyle =
          new h.a_2(GameSession.fonts[7], b.c.a.p.b_2.i);
      final b_2 nicknameLabel = new h(login, nickStyle);
      nicknameLabel.a(new MentionListener(login));
      final b_2 catImage = new b.c.a.t.a.j.g(GameApp.linearData.a("GUI/Chat/house"));
      catImage.a(new CatProfileListener(catId));

      final b_2 copyImage = new b.c.a.t.a.j.g(GameApp.linearData.a("GUI/Chat/copy"));
      // Copies the original message, not the escaped and highlighted label text.
      copyImage.a(new CopyMessageListener(message));

      final b_2 blockImage = new b.c.a.t.a.j.g(GameApp.linearData.a("GUI/Chat/block"));
      blockImage.a(new FutureFeatureListener());

      b.c.a.t.a.j.f_2 nickTable = new b.c.a.t.a.j.f_2();
      nickTable.O = 10;
      nickTable.b(nicknameLabel);
      // Icons are scaled by this ratio to match the nickname label.
      float ratio = nicknameLabel.m_2 / catImage.m_2;
      b.c.a.t.a.j.e_2<b_2> catContainer = new b.c.a.t.a.j.e_2<>(catImage);
      catContainer.j(catImage.l_2 * ratio);
      catContainer.i(catImage.m_2 * ratio);
      nickTable.b(catContainer);
      b.c.a.t.a.j.e_2<b_2> copyContainer = new b.c.a.t.a.j.e_2<>(copyImage);
      copyContainer.j(copyImage.l_2 * ratio);
      copyContainer.i(copyImage.m_2 * ratio);
      nickTable.b(copyContainer);
      b.c.a.t.a.j.e_2<b_2> blockContainer = new b.c.a.t.a.j.e_2<>(blockImage);
      blockContainer.j(blockImage.l_2 * ratio);
      blockContainer.i(blockImage.m_2 * ratio);
      nickTable.b(blockContainer);
      nickTable.b(nicknameLabel.m_2);

      chatTable.b(nickTable);
      b.c.a.t.a.j.g splitImage =
          new b.c.a.t.a.j.g(GameApp.nearestData.a("GUI/Chat/Split/background"));
      b.c.a.t.a.e_2 splitTable = chatTable;
      b.c.a.t.a.j.e_2<b.c.a.t.a.j.g> splitContainer = new b.c.a.t.a.j.e_2<>(splitImage);
      splitContainer.j(chatScrollPane.l_2 - 1);
      splitTable.b(splitContainer);
    }
  }

  public static void setInputActive(Boolean active) {
    FightScreen.instance.a(inputField);
    ((r.b_2) inputField.K).a(active.booleanValue());
  }
}
