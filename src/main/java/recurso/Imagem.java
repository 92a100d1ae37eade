/*
 * Turns fixed image names into location strings for files under /recurso/imagem/ on the classpath.
 * Every getter appends a fixed relative name to the shared folder constant, looks it up with
 * getClass().getResource, and converts the resulting URL to text. Nothing is cached, so each call
 * repeats the lookup and the class keeps no per-instance state. Most getters return the full URL
 * form; the two avatar File variants return only the URL's path part. If a file is missing,
 * getResource returns null and the conversion call that follows throws NullPointerException.
 */
package recurso;

/**
 * There are no instance fields and no explicit constructor, so any instance, even a fresh one made
 * at each call site, returns the same strings as any other.
 */
public class Imagem {

    /**
     * The leading slash makes Class.getResource resolve from the classpath root rather than from
     * the package recurso. Without it the lookup would target recurso/recurso/imagem/. Every name
     * below is appended directly with no separator, so this value must keep its trailing slash.
     */
    private static final String LOCALIMAGEM = "/recurso/imagem/";
//--------------------------------------------splash-------------------------------------------------
    public String getAberturaJWS() {
        // URL.toString gives the whole URL text. For example, it returns
        // file:/opt/app/recurso/imagem/abertura_jws.png when classes load from a folder, and a
        // jar: URL ending in !/recurso/imagem/abertura_jws.png when they load from an archive;
        // callers get that text, not a stream or image.
        return getClass().getResource(LOCALIMAGEM + "abertura_jws.png").toString();
    }
//---------------------------------------------inicio------------------------------------------------
    public String getIcone() {
        // The lookup runs on every call. If marca.png is absent from the classpath, getResource
        // returns null and toString throws NullPointerException inside this getter, before the
        // caller ever sees a value.
        return getClass().getResource(LOCALIMAGEM + "marca.png").toString();
    }

    public String getLogin() {
        // Like every getter here, the name is case-sensitive inside a jar, so login.png must match
        // the file's name exactly.
        return getClass().getResource(LOCALIMAGEM + "login.png").toString();
    }

    public String getLogo() {
        // Holds no reference to getTopoLogo further down: that method resolves topo_logo.png, a
        // separate file, and changing one name leaves the other untouched.
        return getClass().getResource(LOCALIMAGEM + "logo.png").toString();
    }
//---------------------------------------------cartas-------------------------------------------------
    public String getCartaFundoVermelho() {
        // The four card backs and all fifty-two faces share the cartas_versao4 subfolder. That
        // segment is written out in each getter rather than kept in a constant like LOCALIMAGEM,
        // so moving the card set means editing every card string.
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_fundo_vermelho.png").toString();
    }

    public String getCartaFundoAzul() {
        // The four backs differ only in the colour word at the end of carta_fundo_<colour>.png,
        // and they are looked up the same way as the faces.
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_fundo_azul.png").toString();
    }

    public String getCartaFundoCinza() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_fundo_cinza.png").toString();
    }

    public String getCartaFundoVerde() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_fundo_verde.png").toString();
    }

    public String getCartaOurosAZ() {
        // Face files follow carta_<suit>_<rank>.png, with rank A, 2 to 10, Q, J or K. The Java
        // names spell the ace as AZ and pad numbers to two digits, so getCartaOuros02 maps to
        // carta_ouro_2.png. Here the suit segment in the file is ouro, while the method names say
        // Ouros.
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_ouro_A.png").toString();
    }

    public String getCartaOuros02() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_ouro_2.png").toString();
    }

    public String getCartaOuros03() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_ouro_3.png").toString();
    }

    public String getCartaOuros04() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_ouro_4.png").toString();
    }

    public String getCartaOuros05() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_ouro_5.png").toString();
    }

    public String getCartaOuros06() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_ouro_6.png").toString();
    }

    public String getCartaOuros07() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_ouro_7.png").toString();
    }

    public String getCartaOuros08() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_ouro_8.png").toString();
    }

    public String getCartaOuros09() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_ouro_9.png").toString();
    }

    public String getCartaOuros10() {
        // Ten is the only rank with two digits in the file name, so it is the one case where the
        // padded method number and the file number match, carta_ouro_10.png.
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_ouro_10.png").toString();
    }

    public String getCartaOurosFg01Q() {
        // In the Fg getters the number sets the order Q=01, J=02, K=03. Only the letter in the
        // file name decides which image comes back, so a caller that sorts by these numbers gets
        // queen, jack, king.
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_ouro_Q.png").toString();
    }

    public String getCartaOurosFg02J() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_ouro_J.png").toString();
    }

    public String getCartaOurosFg03K() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_ouro_K.png").toString();
    }

    public String getCartaEspadaAZ() {
        // The espada suit repeats the ouro pattern exactly, with espada as the suit segment of
        // each file name.
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_espada_A.png").toString();
    }

    public String getCartaEspada02() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_espada_2.png").toString();
    }

    public String getCartaEspada03() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_espada_3.png").toString();
    }

    public String getCartaEspada04() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_espada_4.png").toString();
    }

    public String getCartaEspada05() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_espada_5.png").toString();
    }

    public String getCartaEspada06() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_espada_6.png").toString();
    }

    public String getCartaEspada07() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_espada_7.png").toString();
    }

    public String getCartaEspada08() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_espada_8.png").toString();
    }

    public String getCartaEspada09() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_espada_9.png").toString();
    }

    public String getCartaEspada10() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_espada_10.png").toString();
    }

    public String getCartaEspadaFg01Q() {
        // As with ouro, Fg01 is the queen here, not the jack.
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_espada_Q.png").toString();
    }

    public String getCartaEspadaFg02J() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_espada_J.png").toString();
    }

    public String getCartaEspadaFg03K() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_espada_K.png").toString();
    }

    public String getCartaCopasAZ() {
        // The copas suit uses the same rank scheme, with copas both in the method names and in the
        // file names.
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_copas_A.png").toString();
    }

    public String getCartaCopas02() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_copas_2.png").toString();
    }

    public String getCartaCopas03() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_copas_3.png").toString();
    }

    public String getCartaCopas04() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_copas_4.png").toString();
    }

    public String getCartaCopas05() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_copas_5.png").toString();
    }

    public String getCartaCopas06() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_copas_6.png").toString();
    }

    public String getCartaCopas07() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_copas_7.png").toString();
    }

    public String getCartaCopas08() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_copas_8.png").toString();
    }

    public String getCartaCopas09() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_copas_9.png").toString();
    }

    public String getCartaCopas10() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_copas_10.png").toString();
    }

    public String getCartaCopasFg01Q() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_copas_Q.png").toString();
    }

    public String getCartaCopasFg02J() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_copas_J.png").toString();
    }

    public String getCartaCopasFg03K() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_copas_K.png").toString();
    }

    public String getCartaPausAZ() {
        // The paus suit completes the set, so the four suits together give thirteen getters each
        // plus the four backs.
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_paus_A.png").toString();
    }

    public String getCartaPaus02() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_paus_2.png").toString();
    }

    public String getCartaPaus03() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_paus_3.png").toString();
    }

    public String getCartaPaus04() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_paus_4.png").toString();
    }

    public String getCartaPaus05() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_paus_5.png").toString();
    }

    public String getCartaPaus06() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_paus_6.png").toString();
    }

    public String getCartaPaus07() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_paus_7.png").toString();
    }

    public String getCartaPaus08() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_paus_8.png").toString();
    }

    public String getCartaPaus09() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_paus_9.png").toString();
    }

    public String getCartaPaus10() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_paus_10.png").toString();
    }

    public String getCartaPausFg01Q() {
        // Fg01Q here again resolves carta_paus_Q.png, which keeps the queen-first numbering
        // consistent across all four suits.
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_paus_Q.png").toString();
    }

    public String getCartaPausFg02J() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_paus_J.png").toString();
    }

    public String getCartaPausFg03K() {
        return getClass().getResource(LOCALIMAGEM + "cartas_versao4/carta_paus_K.png").toString();
    }
//------------------------------------------sala----------------------------------------------------
    public String getSalaPiso() {
        // The room images from here on sit directly in LOCALIMAGEM, with no subfolder segment,
        // unlike the card files above.
        return getClass().getResource(LOCALIMAGEM + "sala_piso.png").toString();
    }

    public String getSalaCadeira1() {
        return getClass().getResource(LOCALIMAGEM + "sala_cadeira1.png").toString();
    }

    public String getSalaCadeira1Over() {
        // Each of the four chairs has a matching file with the _over suffix, and each pair differs
        // only by that suffix, so the numbers 1 to 4 must stay aligned between the two getters of
        // a pair.
        return getClass().getResource(LOCALIMAGEM + "sala_cadeira1_over.png").toString();
    }

    public String getSalaCadeira2() {
        return getClass().getResource(LOCALIMAGEM + "sala_cadeira2.png").toString();
    }

    public String getSalaCadeira2Over() {
        return getClass().getResource(LOCALIMAGEM + "sala_cadeira2_over.png").toString();
    }

    public String getSalaCadeira3() {
        return getClass().getResource(LOCALIMAGEM + "sala_cadeira3.png").toString();
    }

    public String getSalaCadeira3Over() {
        return getClass().getResource(LOCALIMAGEM + "sala_cadeira3_over.png").toString();
    }

    public String getSalaCadeira4() {
        return getClass().getResource(LOCALIMAGEM + "sala_cadeira4.png").toString();
    }

    public String getSalaCadeira4Over() {
        return getClass().getResource(LOCALIMAGEM + "sala_cadeira4_over.png").toString();
    }

    public String getSalaMesa() {
        return getClass().getResource(LOCALIMAGEM + "sala_mesa.png").toString();
    }

    public String getSalaChat() {
        return getClass().getResource(LOCALIMAGEM + "sala_chat.png").toString();
    }

    public String getSalaMesaJogador() {
        return getClass().getResource(LOCALIMAGEM + "sala_mesa_jogador.png").toString();
    }

    public String getMesaRedonda() {
        // The round and rectangular table images are separate root-level files from sala_mesa.png,
        // even though all three names mention a table.
        return getClass().getResource(LOCALIMAGEM + "mesa_redonda.png").toString();
    }

    public String getMesaRedondaVisitante() {
        return getClass().getResource(LOCALIMAGEM + "mesa_redonda_visitante.png").toString();
    }

    public String getMesaRetangular() {
        return getClass().getResource(LOCALIMAGEM + "mesa_retangular.png").toString();
    }
//------------------------------------------truco----------------------------------------------------
    public String getAcaoTruco() {
        // The four acao images sit in the mesa subfolder. The pedir images further down live at
        // the folder root, so the two groups cannot share a path prefix.
        return getClass().getResource(LOCALIMAGEM + "mesa/acao_truco.png").toString();
    }

    public String getAcaoSeis() {
        return getClass().getResource(LOCALIMAGEM + "mesa/acao_seis.png").toString();
    }

    public String getAcaoNove() {
        return getClass().getResource(LOCALIMAGEM + "mesa/acao_nove.png").toString();
    }

    public String getAcaoDoze() {
        return getClass().getResource(LOCALIMAGEM + "mesa/acao_doze.png").toString();
    }

    public String getAvatarMasculino() {
        // Returns the full URL text of avatar_masculino1.png. getAvatarMasculinoFile resolves the
        // same file but returns a different form, so the two are not interchangeable.
        return getClass().getResource(LOCALIMAGEM + "avatar_masculino1.png").toString();
    }

    public String getAvatarMasculinoFile() {
        // URL.getFile returns only the path part and does not decode it. For
        // file:/opt/app/recurso/imagem/avatar_masculino1.png it gives
        // /opt/app/recurso/imagem/avatar_masculino1.png, and a space in a folder name would stay
        // as %20. From a jar it gives file:/…jar!/recurso/imagem/avatar_masculino1.png, which is
        // not a plain filesystem path.
        return getClass().getResource(LOCALIMAGEM + "avatar_masculino1.png").getFile();
    }

    public String getAvatarFeminino() {
        // This is the female counterpart of getAvatarMasculino: it uses the same number suffix 1
        // and returns the same full URL form.
        return getClass().getResource(LOCALIMAGEM + "avatar_feminino1.png").toString();
    }

    public String getAvatarFemininoFile() {
        // Follows the same getFile rules as getAvatarMasculinoFile, so the result depends on
        // whether resources come from a folder or an archive.
        return getClass().getResource(LOCALIMAGEM + "avatar_feminino1.png").getFile();
    }

    public String getQuadroPontosTruco() {
        // The truco and cacheta score boards are two separate files, chosen by which getter the
        // caller invokes, not by any parameter.
        return getClass().getResource(LOCALIMAGEM + "quadro_pontos_truco.png").toString();
    }

    public String getQuadroPontosCacheta() {
        return getClass().getResource(LOCALIMAGEM + "quadro_pontos_cacheta.png").toString();
    }

    public String getPonto() {
        return getClass().getResource(LOCALIMAGEM + "ponto.png").toString();
    }

    public String getChat() {
        // This file is mesa_chat.png at the folder root, not in the mesa subfolder, and is
        // distinct from sala_chat.png returned by getSalaChat.
        return getClass().getResource(LOCALIMAGEM + "mesa_chat.png").toString();
    }

    public String getPedirTruco() {
        // Here the base image carries an explicit _normal suffix, unlike the chair images, whose
        // base files have none. Each of the four pedir values therefore maps to a _normal and
        // _over pair.
        return getClass().getResource(LOCALIMAGEM + "pedir_truco_normal.png").toString();
    }

    public String getPedirTrucoOver() {
        return getClass().getResource(LOCALIMAGEM + "pedir_truco_over.png").toString();
    }

    public String getPedirSeis() {
        return getClass().getResource(LOCALIMAGEM + "pedir_seis_normal.png").toString();
    }

    public String getPedirSeisOver() {
        return getClass().getResource(LOCALIMAGEM + "pedir_seis_over.png").toString();
    }

    public String getPedirNove() {
        return getClass().getResource(LOCALIMAGEM + "pedir_nove_normal.png").toString();
    }

    public String getPedirNoveOver() {
        return getClass().getResource(LOCALIMAGEM + "pedir_nove_over.png").toString();
    }

    public String getPedirDoze() {
        return getClass().getResource(LOCALIMAGEM + "pedir_doze_normal.png").toString();
    }

    public String getPedirDozeOver() {
        return getClass().getResource(LOCALIMAGEM + "pedir_doze_over.png").toString();
    }

    public String getSinalNormal() {
        // The sinal images form a flat family named sinal_<word>.png. getSinalLegenda resolves a
        // separate legend file in the same family.
        return getClass().getResource(LOCALIMAGEM + "sinal_normal.png").toString();
    }

    public String getSinalZap() {
        return getClass().getResource(LOCALIMAGEM + "sinal_zap.png").toString();
    }

    public String getSinalEscorpeta() {
        return getClass().getResource(LOCALIMAGEM + "sinal_escorpeta.png").toString();
    }

    public String getSinalEspada() {
        return getClass().getResource(LOCALIMAGEM + "sinal_espada.png").toString();
    }

    public String getSinalOurinho() {
        return getClass().getResource(LOCALIMAGEM + "sinal_ourinho.png").toString();
    }

    public String getSinalAz() {
        return getClass().getResource(LOCALIMAGEM + "sinal_az.png").toString();
    }

    public String getSinalDois() {
        return getClass().getResource(LOCALIMAGEM + "sinal_dois.png").toString();
    }

    public String getSinalTres() {
        return getClass().getResource(LOCALIMAGEM + "sinal_tres.png").toString();
    }

    public String getSinalLegenda() {
        return getClass().getResource(LOCALIMAGEM + "sinal_legenda.png").toString();
    }

    public String getSairMinimizar() {
        // This is a single image named sair_minimizar.png; no separate per-action files are looked
        // up.
        return getClass().getResource(LOCALIMAGEM + "sair_minimizar.png").toString();
    }

    public String getTopoLogo() {
        // topo_logo.png and topo_restante.png are two separate files, each fetched by its own
        // call.
        return getClass().getResource(LOCALIMAGEM + "topo_logo.png").toString();
    }

    public String getTopoRestante() {
        return getClass().getResource(LOCALIMAGEM + "topo_restante.png").toString();
    }
//------------------------------------------jogos----------------------------------------------------
    public String getJogoTrucoModelo1() {
        // Every modelo1 game image has a _down counterpart with the same stem. The pairs cover
        // truco, truco mineiro, domino, tranca, buraco, cacheta and vinteum.
        return getClass().getResource(LOCALIMAGEM + "jogo_truco_modelo1.png").toString();
    }

    public String getJogoTrucoModelo1Down() {
        return getClass().getResource(LOCALIMAGEM + "jogo_truco_modelo1_down.png").toString();
    }

    public String getJogoTrucoMineiroModelo1() {
        // The stem here is jogo_truco_mineiro_modelo1, so the _down file must carry the whole
        // stem, not only jogo_truco.
        return getClass().getResource(LOCALIMAGEM + "jogo_truco_mineiro_modelo1.png").toString();
    }

    public String getJogoTrucoMineiroModelo1Down() {
        return getClass().getResource(LOCALIMAGEM + "jogo_truco_mineiro_modelo1_down.png").toString();
    }

    public String getJogoDominoModelo1() {
        return getClass().getResource(LOCALIMAGEM + "jogo_domino_modelo1.png").toString();
    }

    public String getJogoDominoModelo1Down() {
        return getClass().getResource(LOCALIMAGEM + "jogo_domino_modelo1_down.png").toString();
    }

    public String getJogoTrancaModelo1() {
        return getClass().getResource(LOCALIMAGEM + "jogo_tranca_modelo1.png").toString();
    }

    public String getJogoTrancaModelo1Down() {
        return getClass().getResource(LOCALIMAGEM + "jogo_tranca_modelo1_down.png").toString();
    }

    public String getJogoBuracoModelo1() {
        return getClass().getResource(LOCALIMAGEM + "jogo_buraco_modelo1.png").toString();
    }

    public String getJogoBuracoModelo1Down() {
        return getClass().getResource(LOCALIMAGEM + "jogo_buraco_modelo1_down.png").toString();
    }

    public String getJogoCachetaModelo1() {
        return getClass().getResource(LOCALIMAGEM + "jogo_cacheta_modelo1.png").toString();
    }

    public String getJogoCachetaModelo1Down() {
        return getClass().getResource(LOCALIMAGEM + "jogo_cacheta_modelo1_down.png").toString();
    }

    public String getJogoVinteUmModelo1() {
        // The file spells vinteum in one lowercase word, while the method names write VinteUm.
        return getClass().getResource(LOCALIMAGEM + "jogo_vinteum_modelo1.png").toString();
    }

    public String getJogoVinteUmModelo1Down() {
        return getClass().getResource(LOCALIMAGEM + "jogo_vinteum_modelo1_down.png").toString();
    }

    public String getJogoTrucoModelo2() {
        // The modelo2 images have no _down counterparts, and truco mineiro has no modelo2 getter
        // at all, so the two model sets do not match one to one.
        return getClass().getResource(LOCALIMAGEM + "jogo_truco_modelo2.png").toString();
    }

    public String getJogoDominoModelo2() {
        return getClass().getResource(LOCALIMAGEM + "jogo_domino_modelo2.png").toString();
    }

    public String getJogoTrancaModelo2() {
        return getClass().getResource(LOCALIMAGEM + "jogo_tranca_modelo2.png").toString();
    }

    public String getJogoBuracoModelo2() {
        return getClass().getResource(LOCALIMAGEM + "jogo_buraco_modelo2.png").toString();
    }

    public String getJogoCachetaModelo2() {
        return getClass().getResource(LOCALIMAGEM + "jogo_cacheta_modelo2.png").toString();
    }

    public String getJogoVinteUmModelo2() {
        return getClass().getResource(LOCALIMAGEM + "jogo_vinteum_modelo2.png").toString();
    }

    //------------------------------------------geral----------------------------------------------------
    public String getJogoFundo() {
        // The background is a root-level PNG looked up on each call like the rest, with no
        // fallback if it is absent.
        return getClass().getResource(LOCALIMAGEM + "jogo_fundo.png").toString();
    }

    public String getSplash() {
        // splash.gif is a GIF and a different file from abertura_jws.png returned by
        // getAberturaJWS, even though both are grouped under splash-related names.
        return getClass().getResource(LOCALIMAGEM + "splash.gif").toString();
    }

    public String getBalaoVoce() {
        // The four speech-balloon images live in the mesa subfolder alongside the acao images, one
        // per seat name: voce, oponente_direita, parceiro and oponente_esquerda.
        return getClass().getResource(LOCALIMAGEM + "mesa/balao_voce.png").toString();
    }

    public String getBalaoOponenteDireita() {
        return getClass().getResource(LOCALIMAGEM + "mesa/balao_oponente_direita.png").toString();
    }

    public String getBalaoParceiro() {
        return getClass().getResource(LOCALIMAGEM + "mesa/balao_parceiro.png").toString();
    }

    public String getBalaoOponenteEsquerda() {
        return getClass().getResource(LOCALIMAGEM + "mesa/balao_oponente_esquerda.png").toString();
    }

    public String getSalaCadeiraCarregando() {
        // This resolves a GIF whose name carries the suffix carregando5, written out in full; no
        // number is chosen at runtime.
        return getClass().getResource(LOCALIMAGEM + "sala_cadeira_carregando5.gif").toString();
    }

    public String getSomAtivo() {
        // som_ativo.png and som_inativo.png are a pair of separate files, and nothing here tracks
        // which state is current.
        return getClass().getResource(LOCALIMAGEM + "som_ativo.png").toString();
    }

    public String getSomInativo() {
        return getClass().getResource(LOCALIMAGEM + "som_inativo.png").toString();
    }

    public String getTopoJogos() {
        // topo_jogos.png is a root-level file separate from the two topo images in the truco
        // section.
        return getClass().getResource(LOCALIMAGEM + "topo_jogos.png").toString();
    }

    public String getSalaTruco() {
        // The two room images are .jpg, not .png. The extension is part of the lookup name, so
        // converting a file to another format requires changing this string too.
        return getClass().getResource(LOCALIMAGEM + "sala_truco.jpg").toString();
    }

    public String getSalaCacheta() {
        // Matches getSalaTruco in folder and extension, and differs only in the game word in the
        // file name.
        return getClass().getResource(LOCALIMAGEM + "sala_cacheta.jpg").toString();
    }
}
